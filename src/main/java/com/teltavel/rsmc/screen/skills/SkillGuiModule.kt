/*
 * Declares what each cell of the skills grid provides: drawing at the window offset, a tooltip
 * color and lines, and click handling.
 */
package com.teltavel.rsmc.screen.skills

import net.minecraft.client.gui.FontRenderer
import net.minecraft.entity.player.PlayerEntity

interface SkillGuiModule {
    fun render(mouseX: Int, mouseY: Int, xEdge: Int, yEdge: Int, font: FontRenderer)
    val color: String
    fun tooltip(): List<String>
    fun click(skills: ScreenSkills, player: PlayerEntity, mouseButton: Int): Boolean
}
