/*
 * Draws a box up and right of the mouse, sized to the widest item and the summed heights, then
 * renders each item under the last.
 */
package com.teltavel.rsmc.screen.tooltip

import com.teltavel.rsmc.screen.ScreenAccess

// A tooltip box holding its items stacked top to bottom
class Tooltip(items: List<Any>) {
    /**
     * Throws ClassCastException on construction if any element is not a TooltipItem.
     */
    val items = items.map { it as TooltipItem }

    fun render(access: ScreenAccess, mouseX: Int, mouseY: Int) {
        if (items.isEmpty()) return
        val width = items.maxOf { it.width }
        val height = items.sumOf { it.height }
        val x = mouseX + 12
        var y = mouseY - 12
        val background = -267386864
        access.zLevel = 300.0f
        access.drawGradRect(x - 3, y - 3, x + width + 3, y + height + 3, background, background)
        for (item in items) {
            item.render(x, y)
            y += item.height
        }
        access.zLevel = 0.0f
    }
}
