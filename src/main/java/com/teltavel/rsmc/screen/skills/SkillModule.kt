/*
 * Draws one skill's cell in the skills grid, supplies its tooltip and handles clicks on it. The
 * icon and both level numbers are placed from the cell's column and row with the same 36 by 18
 * pitch ScreenSkills uses for hit testing, so drawing and clicks line up. A left click without
 * shift opens a skill guide screen built with the parent screen, and a right click toggles
 * tracking of the skill locally and then notifies the server.
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.TrackSkillMessage
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.util.RenderUtils
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.AbstractGui
import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.gui.screen.Screen
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.text.TranslationTextComponent
import org.lwjgl.opengl.GL11
import java.text.DecimalFormat
import kotlin.math.roundToInt

private val DECIMAL_FORMAT = DecimalFormat("#,###.#")

class SkillModule(
        override val color: String,
        private val skill: Skill,
        private val parent: ScreenSkills,
        private val x: Int,
        private val y: Int
) : SkillGuiModule {

    override fun render(mouseX: Int, mouseY: Int, xEdge: Int, yEdge: Int, font: FontRenderer) {
        GL11.glColor4f(1f, 1f, 1f, 1f)
        Minecraft.func_71410_x().field_71446_o.func_110577_a(skill.skillBase.skillIcon)
        parent.blit(xEdge + 8 + x * 36, yEdge + 18 + y * 18, 0, 0, 16, 16)

        val levelScale = .75f
        val topLevel = skill.effectiveLevel.toString()
        val bottomLevel = skill.currentLevel.toString()
        // Right-aligns both numbers at 33 pixels into the cell: the font's measure of each string
        // is scaled by 0.75 and rounded, so a measure of 12 gives 9 and the text starts at cell x
        // + 24.
        val topWidth = (font.func_78256_a(topLevel) * levelScale).roundToInt()
        val bottomWidth = (font.func_78256_a(bottomLevel) * levelScale).roundToInt()
        RenderUtils.drawScaledText(
                levelScale,
                topLevel,
                xEdge + 8 + x * 36 + 16 + 16 + 1 - topWidth,
                yEdge + 18 + y * 18 + 1,
                0xFF0000
        )
        RenderUtils.drawScaledText(
                levelScale,
                bottomLevel,
                xEdge + 8 + x * 36 + 16 + 16 + 1 - bottomWidth,
                yEdge + 18 + y * 18 + 10,
                0xFF0000
        )

        val rectStartX = xEdge + 8 + x * 36 + 33
        val rectStartY = yEdge + 18 + y * 18 + 8
        AbstractGui.fill(rectStartX - bottomWidth, rectStartY, rectStartX, rectStartY + 1, -10066330)
    }

    override fun tooltip(): List<String> {
        val lines = ArrayList<String>()

        lines.add(TranslationTextComponent("tooltip.skill.current_level", skill.skillBase.displayName, skill.currentLevel).func_150254_d())
        lines.add(TranslationTextComponent("tooltip.skill.xp_to_level", DECIMAL_FORMAT.format(skill.expTilNextLevel)).func_150254_d())
        // The total-experience line is prefixed with § followed by "b", the base-16 form of 11.
        lines.add(
                "§${11.toString(16)}" +
                        TranslationTextComponent("tooltip.skill.total_xp", DECIMAL_FORMAT.format(skill.totalExperience))
                                .func_150254_d()
        )
        return lines
    }

    override fun click(skills: ScreenSkills, player: PlayerEntity, mouseButton: Int): Boolean {
        when (mouseButton) {
            0 -> {
                // Shift with the left button skips this branch and ends up returning false.
                if (!Screen.hasShiftDown()) {
                    val screenSkillGuide = ScreenSkillGuide(skills, skill, TranslationTextComponent("gui.skill_guide"))
                    Minecraft.func_71410_x().func_147108_a(screenSkillGuide)
                    return true
                }
            }
            1 -> {
                // Tracking is flipped in the client's skill set first, then the same skill base is
                // sent to the server in a TrackSkillMessage.
                player.getRsmc().skills.toggleTracked(skill.skillBase)
                RSMCPacketHandler.sendToServer(TrackSkillMessage(skill.skillBase))
                return true
            }
        }
        return false
    }
}
