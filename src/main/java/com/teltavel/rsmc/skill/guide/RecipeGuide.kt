/*
 * Presents a crafted result as a skill guide entry. The tooltip shows a translated recipe type
 * above the recipe's input grid. The notification names the output, and render draws the output
 * stack, its level and its name in one row. The recipe itself is not stored; it is read only while
 * the tooltip is built.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.recipe.RSMCRecipe
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.renderer.ItemRenderer
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.item.ItemStack
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

/**
 * type is used directly as a translation key, with no prefix added.
 */
class RecipeGuide(
    recipe: RSMCRecipe,
    type: String,
    override val level: Int,
    private val output: ItemStack)
    : Guide {

    override val notification: ITextComponent?
        get() = TranslationTextComponent("guide.recipe.notification", output.func_200301_q())

    override val tooltip = Tooltip(
        listOf(
        TooltipTextComponent(TranslationTextComponent(type)),
        TooltipItemStacks(recipe.input, recipe.width, recipe.height)
    ))

    override fun render(screen: ScreenSkillGuide, x: Int, y: Int) {
        // A fixed one-pixel inset; these values are not changed later.
        var xRender = x + 1
        var yRender = y + 1

        GlStateManager.enableTexture()
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)

        // The default font draws the level number. It also draws the count when the item supplies
        // no font of its own.
        val fontrenderer: FontRenderer = Minecraft.func_71410_x().field_71466_p
        val itemRenderer: ItemRenderer = Minecraft.func_71410_x().func_175599_af()

        RenderHelper.func_74520_c()

        val font = this.output.func_77973_b().getFontRenderer(output) ?: fontrenderer

        itemRenderer.func_180450_b(output, xRender, yRender)

        if (output.func_190916_E() > 1) {
            // Skipped at a count of 1, so a single item shows no number.
            itemRenderer.func_180453_a(font, this.output, xRender, yRender, this.output.func_190916_E().toString())
        }

        val level = level.coerceAtLeast(0)
        val playerHasLevel = screen.skill.effectiveLevel >= level

        val levelString = level.toString()
        val levelWidth = fontrenderer.func_78256_a(levelString)

        // A 6-pixel-wide "5" starts at x + 32 and ends at x + 38.
        fontrenderer.func_211126_b(levelString, x + 38 - levelWidth.toFloat(), y  + 5f, if (playerHasLevel) Colors.COLOR_DARK_GREEN else Colors.COLOR_DARK_RED)

        // The name uses the same top as the level, y + 5, and is drawn in white.
        RenderUtils.drawScaledFitText(output.func_200301_q().func_150254_d(), 1f, 120, x + 42, y  + 5, Colors.COLOR_WHITE)
    }

    /**
     * Ascending by level, the same ordering as Guide's default.
     */
    override fun compareTo(other: Guide): Int {
        return level.compareTo(other.level)
    }
}
