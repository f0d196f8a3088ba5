/*
 * Turns a magic spell into a guide entry whose level is the spell's magic requirement. The tooltip
 * is built once, at construction, from the spell's description lines plus a row of rune stacks
 * when the spell needs runes. Render draws the icon, then the level coloured by whether the
 * screen's skill meets it, then the spell name.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.AbstractGui
import net.minecraft.util.text.StringTextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class SpellGuide(private val spell: MagicSpell): Guide {
    override val tooltip: Tooltip

    init {
        // The list is typed Any because it mixes text lines with an item-stack row.
        val displayText = mutableListOf<Any>()
        for (text in spell.description) {
            displayText.add(TooltipTextComponent(StringTextComponent(text)))
        }

        val runes = spell.runes
        if (runes.isNotEmpty()) {
            displayText.add(TooltipItemStacks(runes.toTypedArray()))
        }
        tooltip = Tooltip(displayText)
    }

    override val level: Int
        get() = spell.requirements.getRequirement(Skills.MAGIC)?.level ?: 0

    override val notification: TranslationTextComponent
        get() = TranslationTextComponent("guide.magic.spell.notification", spell.name)

    @OnlyIn(Dist.CLIENT)
    override fun render(screen: ScreenSkillGuide, x: Int, y: Int) {
        GlStateManager.enableTexture()
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)

        Minecraft.func_71410_x().field_71446_o.func_110577_a(spell.spellIcon)
        // Here the texture size is given as 16x16, so the whole spell icon image is drawn.
        AbstractGui.blit(x + 2, y + 1, 0f, 0f, 16, 16, 16, 16)

        // A spell with no magic requirement already gets 0 from the getter, and any negative value
        // is shown as 0.
        val level = level.coerceAtLeast(0)
        val hasLevel = screen.skill.effectiveLevel >= level

        val levelText = level.toString()
        val fontRenderer = Minecraft.func_71410_x().field_71466_p
        val width = fontRenderer.func_78256_a(levelText)
        // Right-aligns the level to end at x + 38. A text 12 pixels wide starts at x + 26, before
        // the name at x + 42.
        fontRenderer.func_211126_b(levelText, (x + 38 - width).toFloat(), y + 5f, if (hasLevel) Colors.COLOR_DARK_GREEN else Colors.COLOR_DARK_RED)

        val text = spell.name
        RenderUtils.drawScaledFitText(text, 1f, 120, x + 42, y + 5, Colors.COLOR_WHITE)
    }

}
