/*
 * Fills grid cells that hold no skill or total: it draws nothing, has no tooltip lines and reports
 * every click as unhandled.
 */
package com.teltavel.rsmc.screen.skills

import net.minecraft.client.gui.FontRenderer
import net.minecraft.entity.player.PlayerEntity

object EmptyModule : SkillGuiModule {
    override fun render(mouseX: Int, mouseY: Int, xEdge: Int, yEdge: Int, font: FontRenderer) {}
    override val color = "#FFFFFFFF"
    override fun tooltip(): List<String> = emptyList()
    override fun click(skills: ScreenSkills, player: PlayerEntity, mouseButton: Int) = false
}
