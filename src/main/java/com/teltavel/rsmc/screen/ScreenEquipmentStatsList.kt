/*
 * Scrollable list of skill bonuses, 88 by 112 with 18-pixel rows. It calls getStats on every size
 * and row request, so it shows current data without storing it. Clicks and hovers are ignored.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.util.RenderUtils

class ScreenEquipmentStatsList(
    xPos: Int,
    yPos: Int,
    private val getStats: () -> List<Pair<SkillBase, Int>>
) : RSMCGuiScrollingList(xPos, yPos, WIDTH, HEIGHT, STAT_HEIGHT) {
    companion object {
        private const val WIDTH = 88
        private const val HEIGHT = 112
        private const val STAT_HEIGHT = 18
    }

    override fun getSize(): Int {
        return getStats().size
    }

    override fun elementClicked(index: Int, button: Int) {
        return
    }

    /**
     * An index past the end of the current list draws nothing. A negative bonus prints as is in
     * dark red, while zero and positive bonuses get a plus sign in dark green, so 0 shows as "+0".
     * The skill name starts 34 pixels right of the number and is fitted to 50 pixels.
     */
    override fun renderElement(index: Int, x: Int, y: Int) {
        getStats().getOrNull(index)?.let {
            val skill = it.first
            val bonus = it.second
            val display = (if (bonus < 0) bonus.toString() else "+$bonus")
            val color = if(bonus < 0) Colors.COLOR_DARK_RED else Colors.COLOR_DARK_GREEN
            RenderUtils.drawScaledFitText(display, 1f, 84, x + 2, y + 5, color)
            RenderUtils.drawScaledFitText(skill.displayName.func_150254_d(), 1f, 50, x + 2 + 34, y + 5, color)
        }
    }

    override fun elementMouseOver(index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        return
    }
}
