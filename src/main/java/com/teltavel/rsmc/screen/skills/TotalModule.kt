/*
 * Shows a summary cell in the skills grid: two translated lines centered in its cell, and a
 * tooltip that runs the formatter over the player's skills in Skills.skills order and prints the
 * result before the label. Clicks are never handled.
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.SkillSet
import net.minecraft.client.gui.FontRenderer
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.text.TranslationTextComponent

class TotalModule(
        override val color: String,
        private val parent: ScreenSkills,
        private val x: Int,
        private val y: Int,
        private val skillList: SkillSet,
        private val label: String,
        private val formatter: (List<Skill>) -> String
) : SkillGuiModule {
    override fun render(mouseX: Int, mouseY: Int, xEdge: Int, yEdge: Int, font: FontRenderer) {
        val total = TranslationTextComponent("tooltip.total.total").func_150254_d()
        val label = TranslationTextComponent(label).func_150254_d()

        // Centered 24 pixels into the 36-pixel column; for row 9 the two lines fall at yEdge + 180
        // and yEdge + 188.
        parent.drawCenteredString(font, total, xEdge + 24 + x * 36, yEdge + 20 * y, 0xFF0000)
        parent.drawCenteredString(font, label, xEdge + 24 + x * 36, yEdge + 8 + 20 * y, 0xFF0000)
    }

    override fun tooltip(): List<String> {
        val tip = ArrayList<String>()
        val total = formatter(Skills.skills.map { skillList.getSkill(it) })
        val label = TranslationTextComponent(label).func_150254_d()
        tip.add("$total $label")
        return tip
    }

    override fun click(skills: ScreenSkills, player: PlayerEntity, mouseButton: Int): Boolean {
        return false
    }
}
