/*
 * Client screen listing a skill's guides in a scrolling list. entries flattens the guide into each
 * category followed by that category's guides, and the list draws each Guide with its own render
 * and anything else as a translated heading. The screen centres a 176 by 200 frame, draws the
 * skill name above it, passes scrolling to the list with the same frame origin, and goes back to
 * the parent skills screen when closed.
 */
package com.teltavel.rsmc.screen.skills.guide

import com.teltavel.rsmc.screen.RSMCGuiScrollingList
import com.teltavel.rsmc.screen.ScreenAccess
import com.teltavel.rsmc.screen.ScreenUtils
import com.teltavel.rsmc.screen.skills.ScreenSkills
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.guide.Guide
import net.minecraft.client.resources.I18n
import net.minecraft.client.gui.screen.Screen
import net.minecraft.util.text.ITextComponent

private const val X_SIZE = 176
private const val Y_SIZE = 200

// Lists the skill's guides, category by category, each category under its heading
class ScreenSkillGuide(private val parent: ScreenSkills, val skill: Skill, title: ITextComponent) : Screen(title), ScreenAccess {
    override var zLevel: Float = 0f

    /**
     * Built once when the screen is created; the list reads it by index for size, drawing and
     * tooltips.
     */
    val entries: List<Any> = skill.skillBase.skillGuide.let { guide -> guide.categories.flatMap { listOf(it) + guide.getGuides(it) } }

    private val list = object : RSMCGuiScrollingList(8, 20, 160, Y_SIZE - 28, 18) {
        override fun getSize() = entries.size

        // Clicking an entry does nothing.
        override fun elementClicked(index: Int, button: Int) {}

        // Only Guide entries have tooltips; headings show none.
        override fun elementMouseOver(index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
            (entries[index] as? Guide)?.tooltip?.render(this@ScreenSkillGuide, mouseX, mouseY)
        }

        override fun renderElement(index: Int, x: Int, y: Int) {
            // A heading's toString is passed through I18n as a translation key and drawn 2 pixels
            // right and 5 pixels down from the row's corner.
            when (val entry = entries[index]) {
                is Guide -> entry.render(this@ScreenSkillGuide, x, y)
                else -> font.func_211126_b(I18n.func_135052_a(entry.toString()), x + 2f, y + 5f, 0x404040)
            }
        }
    }

    /**
     * Passes straight through to fillGradient for code that draws through ScreenAccess.
     */
    override fun drawGradRect(x1: Int, x2: Int, y1: Int, y2: Int, c1: Int, c2: Int) {
        fillGradient(x1, x2, y1, y2, c1, c2)
    }

    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        renderBackground()
        // left and top centre the fixed frame; mouseScrolled works out the same values, so
        // scrolling lands on the list as drawn.
        val left = (width - X_SIZE) / 2
        val top = (height - Y_SIZE) / 2
        ScreenUtils.drawCenteredString(font, skill.skillBase.displayName.func_150254_d(), width / 2, top + 6, 0xFFFFFF)
        list.drawScreen(left, top, mouseX, mouseY, width, height)
    }

    override fun mouseScrolled(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        list.mouseScrolled((width - X_SIZE) / 2, (height - Y_SIZE) / 2, mouseX, mouseY, amount)

    override fun onClose() {
        // Closing shows the parent skills screen again.
        minecraft.func_147108_a(parent)
    }

    /**
     * The game keeps running while the guide is open.
     */
    override fun isPauseScreen(): Boolean = false
}
