/*
 * Shows a plain item as a skill guide entry with a text-only tooltip and a notification supplied
 * by the caller. It is drawn like the other guide kinds: the stack on the left, the level number
 * right-aligned, and the name beside it.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.item.ItemStack
import net.minecraft.util.text.ITextComponent

/**
 * notification may be null. It is stored as given rather than built from the stack.
 */
class ItemGuide(
    override val level: Int,
    stack: ItemStack,
    override val notification: ITextComponent?,
    vararg description: ITextComponent,
) : Guide {

    private val stack: ItemStack
    override val tooltip: Tooltip

    init {
        this.stack = stack
        // Only the description lines go into the tooltip, so with no description the tooltip is
        // empty.
        this.tooltip = Tooltip(description.map(::TooltipTextComponent))
    }

    override fun compareTo(other: Guide): Int {
        return level.compareTo(other.level)
    }

    override fun render(screen: ScreenSkillGuide, x: Int, y: Int) {
        var xRender = x + 1
        var yRender = y + 1

        GlStateManager.enableTexture()
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)

        val fontrenderer = Minecraft.func_71410_x().field_71466_p
        val itemRenderer = Minecraft.func_71410_x().func_175599_af()

        RenderHelper.func_74520_c()
        val font = stack.func_77973_b().getFontRenderer(stack) ?: fontrenderer

        itemRenderer.func_180450_b(stack, xRender, yRender)

        // The count is written over the item only when it is above 1. It uses the item's own font
        // when the item has one.
        if (stack.func_190916_E() > 1) {
            itemRenderer.func_180453_a(font, stack, xRender, yRender, stack.func_190916_E().toString())
        }

        // Shadows the property. A level of -3 prints "0" and is met by any effective level of 0 or
        // more.
        val level = level.coerceAtLeast(0)
        val playerHasLevel = screen.skill.effectiveLevel >= level

        val levelString = level.toString()
        val levelWidth = fontrenderer.func_78256_a(levelString)

        fontrenderer.func_211126_b(levelString, x + 38 - levelWidth.toFloat(), y + 5f, if (playerHasLevel) Colors.COLOR_DARK_GREEN else Colors.COLOR_DARK_RED)

        RenderUtils.drawScaledFitText(stack.func_200301_q().func_150254_d(), 1f, 120, x + 42, y + 5, Colors.COLOR_WHITE)
    }
}
