/*
 * Shows a guide entry for an explicitly given output and ingredient grid. The tooltip lists the
 * description lines and then a width by height grid of the stacks. render draws the output icon
 * with its count, the level coloured by whether the player qualifies, and the output name.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItem
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.item.ItemStack
import net.minecraft.util.text.ITextComponent

class ExplicitRecipeGuide(override val level: Int,
                          private val output: ItemStack,
                          private val stacks : Array<ItemStack>,
                          private val width : Int,
                          private val height : Int,
                          vararg description: ITextComponent) : Guide {

    /**
     * Starts as null, and only this class can assign it.
     */
    override var notification: ITextComponent? = null
        private set
    /**
     * Description lines come first, in the order given, followed by the ingredient grid.
     */
    override val tooltip = Tooltip(arrayListOf<TooltipItem>().apply {
        addAll(description.map { TooltipTextComponent(it) })
        add(TooltipItemStacks(stacks, width, height))
    })

    override fun render(screen: ScreenSkillGuide, x: Int, y: Int) {
        GlStateManager.enableTexture()
        GlStateManager.color4f(1f, 1f, 1f, 1f)
        val xRender = x + 1
        val yRender = y + 1
        val fontRenderer = Minecraft.func_71410_x().field_71466_p
        val itemRenderer = Minecraft.func_71410_x().func_175599_af()
        RenderHelper.func_74520_c()
        // Falls back to the default font when the item offers no renderer of its own.
        val font = output.func_77973_b().getFontRenderer(output) ?: fontRenderer
        itemRenderer.func_180450_b(output, xRender, yRender)
        // The count is drawn only when the stack holds more than one item.
        if (output.func_190916_E() > 1) itemRenderer.func_180453_a(font, output, xRender, yRender, output.func_190916_E().toString())
        // Levels below zero are clamped to 0 for both display and comparison.
        val level = level.coerceAtLeast(0)
        val playerHasLevel = screen.skill.effectiveLevel >= level
        val levelString = level.toString()
        val levelWidth = fontRenderer.func_78256_a(levelString)
        // Ends the level text at x + 38 by shifting it left by its width; for example, width 6
        // places it at x + 32.
        fontRenderer.func_211126_b(levelString, x + 38f - levelWidth, y + 5f, if (playerHasLevel) Colors.COLOR_DARK_GREEN else Colors.COLOR_DARK_RED)
        // The name is drawn at x + 42 and shrunk as needed to fit 120 pixels.
        RenderUtils.drawScaledFitText(output.func_200301_q().func_150254_d(), 1f, 120, x + 42, y + 5, Colors.COLOR_WHITE)
    }

}
