/*
 * Draws stacks as a grid of 18-pixel cells, row after row.
 */
package com.teltavel.rsmc.screen.tooltip

import com.teltavel.rsmc.util.RenderUtils
import net.minecraft.item.ItemStack

// A grid of stacks, width columns by height rows, filled row by row
class TooltipItemStacks(private val stacks: Array<out ItemStack?>, private val columns: Int = stacks.size, private val rows: Int = 1) : TooltipItem {
    override val width: Int get() = columns * 18
    override val height: Int get() = rows * 18

    override fun render(x: Int, y: Int) {
        for (row in 0 until rows) for (column in 0 until columns) {
            // At 3 columns, row 1, column 2 reads index 5; a null or out-of-range entry leaves its
            // cell empty.
            val stack = stacks.getOrNull(row * columns + column) ?: continue
            RenderUtils.drawItemStack(stack, x + column * 18 + 1, y + row * 18 + 1)
        }
    }
}
