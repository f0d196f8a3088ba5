/*
 * Builds a client screen that shows the player's skills as a three-column, ten-row grid of 30
 * modules over a textured window centered on the display. The module array is filled once at
 * construction from the player's skill set. Each frame draws the window, lets every module draw
 * itself, then highlights the hovered cell and shows that module's tooltip. Hover and click hit
 * testing both map a mouse position to a cell with the same pitch SkillModule draws at, and the
 * grid index is column plus row times three.
 */
package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.screen.ScreenAccess
import com.teltavel.rsmc.screen.ScreenUtils
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager
import java.text.DecimalFormat
import net.minecraft.client.gui.AbstractGui
import net.minecraft.client.gui.screen.Screen
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.client.resources.I18n
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.TranslationTextComponent

private const val NUM_COLUMNS = 3
private const val NUM_ROWS = 10
private val SKILLS_BACKGROUND = ResourceLocation("rsmc", "textures/gui/skills.png")
private val DECIMAL_FORMAT = DecimalFormat("#,###.#")

class ScreenSkills(private val thePlayer: PlayerEntity) : Screen(TranslationTextComponent("gui.skills")), ScreenAccess {
    override var zLevel: Float = 0f
    private val xSize: Int = 122
    private val ySize: Int = 213
    // Initialised once when the screen is constructed, after xSize and ySize; render, hover and
    // click all index into this same array.
    private val skillBoxes = createSkillBoxes()


    // Forwards to the inherited fillGradient so code holding this screen as ScreenAccess can draw
    // gradients; the arguments pass through in the same order.
    override fun drawGradRect(x1: Int, x2: Int, y1: Int, y2: Int, c1: Int, c2: Int) {
        fillGradient(x1, x2, y1, y2, c1, c2)
    }


    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        renderBackground()
        // Centers the window: on a 480-wide display, xEdge = (480 - 122) / 2 = 179, and integer
        // division drops any half pixel.
        val xEdge = (width - xSize) / 2
        val yEdge = (height - ySize) / 2
        renderWindow(xEdge, yEdge)
        renderSkills(mouseX, mouseY, xEdge, yEdge)
        // Drawn last so the hover overlay and tooltip sit above the skill icons; its Boolean
        // result is ignored here.
        drawMouseOver(mouseX, mouseY, xEdge, yEdge)
    }

    override fun mouseClicked(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Only a null module, meaning the pointer is outside every cell, falls back to the default
        // handling; a module returning false still ends the event here without calling super.
        return getModule(mouseX.toInt(), mouseY.toInt())?.click(this, thePlayer, button)
                ?: super.mouseClicked(mouseX, mouseY, button)
    }

    private fun renderWindow(xEdge: Int, yEdge: Int) {
        GlStateManager.color4f(1f, 1f, 1f, 1f)
        GlStateManager.enableBlend()
        RenderHelper.func_74518_a()
        minecraft.field_71446_o.func_110577_a(SKILLS_BACKGROUND)
        blit(xEdge, yEdge, 0, 0, xSize, ySize)

        val titleText: String = I18n.func_135052_a("gui.skills")
        ScreenUtils.drawCenteredString(font, titleText, width / 2, yEdge + 6, 0x404040)

        // Placed 200 pixels below the window top, near the bottom of the 213-pixel-tall
        // background.
        ScreenUtils.drawCenteredString(font, "Combat Level: ${thePlayer.getRsmc().skills.combatLevel}", width / 2, yEdge + 200, 0x404040)

    }

    private fun drawMouseOver(mouseX: Int, mouseY: Int, xEdge: Int, yEdge: Int): Boolean {
        val columnStart = 8
        val boxWidth = 34
        val rowStart = 18
        val boxHeight = 16

        // Same cell geometry as getModule: columns repeat every 36 pixels (34 wide plus 2 gap)
        // from 8 in, rows every 18 (16 tall plus 2) from 18 down. Edges are inclusive, so one
        // pixel between neighbours belongs to no cell.
        for (x in 0 until NUM_COLUMNS) {
            for (y in 0 until NUM_ROWS) {
                val xMin = xEdge + (boxWidth + 2) * x + columnStart
                val xMax = xMin + boxWidth

                if (xMin <= mouseX && xMax >= mouseX) {
                    val yMin = yEdge + (boxHeight + 2) * y + rowStart
                    val yMax = yMin + boxHeight
                    if (yMin <= mouseY && yMax >= mouseY) {
                        AbstractGui.fill(xMin, yMin, xMax, yMax, 0x30ffffff)
                        // Looks the module up again by position; a null result still counts as
                        // hovering because the highlight is already drawn.
                        val module = getModule(mouseX, mouseY) ?: return true
                        val tip = module.tooltip()
                        RenderUtils.drawTooltip(this, tip, mouseX, mouseY, module.color)
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun renderSkills(mouseX: Int, mouseY: Int, xEdge: Int, yEdge: Int) {
        skillBoxes.forEach { it.render(mouseX, mouseY, xEdge, yEdge, font) }
    }

    private fun getModule(x: Int, y: Int): SkillGuiModule? {
        val xEdge = (width - xSize) / 2
        val yEdge = (height - ySize) / 2

        // Rejects points outside the 122 by 213 window before scanning the 30 cells.
        if (x >= xEdge && x <= (xEdge + xSize)) {
            if (y >= yEdge && y <= (yEdge + ySize)) {

                val columnStart = 8
                val boxWidth = 34
                val rowStart = 18
                val boxHeight = 16
                for (column in 0 until NUM_COLUMNS) {
                    for (row in 0 until NUM_ROWS) {
                        val xMin = xEdge + (boxWidth + 2) * column + columnStart
                        val xMax = xMin + boxWidth

                        if (xMin <= x && xMax >= x) {
                            val yMin = yEdge + (boxHeight + 2) * row + rowStart
                            val yMax = yMin + boxHeight
                            if (yMin <= y && yMax >= y) {
                                // Example: xEdge 179, yEdge 50, mouse at (230, 105): column 1
                                // spans 223..257 and row 2 spans 104..120, so index = 1 + 2 * 3 =
                                // 7.
                                val index = column + row * NUM_COLUMNS
                                return skillBoxes[index]
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    // Keeps the game running while this screen is open.
    override fun isPauseScreen(): Boolean = false


    private fun createSkillBoxes(): Array<SkillGuiModule> {
        // Base-16 strings of 4 and 11, giving "4" and "b", handed to modules as their color.
        val colorRed = 4.toString(16)
        val colorCyan = 11.toString(16)
        val skillList = thePlayer.getRsmc().skills
        // Every cell starts as EmptyModule, so any slot no skill or total claims stays inert.
        return Array<SkillGuiModule>(30) { EmptyModule }.apply {
            Skills.skills.forEach { base ->
                val skill = skillList.getSkill(base)
                val (x, y) = base.coordinates
                // A skill's coordinates must map into 0..29 or the assignment throws; a skill
                // landing on index 27 or 29 is replaced by the totals below.
                val index = x + y * NUM_COLUMNS
                this[index] = SkillModule(colorRed, skill, this@ScreenSkills, x, y)
            }
            // Bottom row: total level on the left, total experience on the right
            this[27] = TotalModule(colorCyan, this@ScreenSkills, 0, 9, skillList, "tooltip.total.levels") { list ->
                list.sumBy { it.currentLevel }.toString()
            }
            // Column 2 of row 9; the summed experience is formatted with grouping and one optional
            // decimal, so 12345.67 becomes 12,345.7.
            this[29] = TotalModule(colorCyan, this@ScreenSkills, 2, 9, skillList, "tooltip.total.exp")
            { list ->
                DECIMAL_FORMAT.format(list.sumByDouble { it.totalExperience })
            }
        }
    }
}
