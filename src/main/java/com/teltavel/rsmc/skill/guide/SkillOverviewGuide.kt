/*
 * Shows a whole skill as a guide entry at level 0 with no notification. Render draws the skill's
 * icon and display name, and the tooltip comes from a translation split into lines.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.AbstractGui
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.StringTextComponent
import net.minecraft.util.text.TranslationTextComponent

class SkillOverviewGuide(private val skillBase: SkillBase, private val translationKey: String): Guide {

    override val level: Int
        get() = 0

    override var notification: ITextComponent? = null
        private set

    override val tooltip: Tooltip
        get() {
            // Translated description lines are separated by underscores
            val translated = TranslationTextComponent(translationKey).func_150254_d().split("_")
            val displayText = mutableListOf<TooltipTextComponent>()
            for (text in translated) {
                displayText.add(TooltipTextComponent(StringTextComponent(text)))
            }
            return Tooltip(displayText)
        }

    override fun render(screen: ScreenSkillGuide, x: Int, y: Int) {
        GlStateManager.enableTexture()
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)

        Minecraft.func_71410_x().field_71446_o.func_110577_a(skillBase.skillIcon)
        // Draws the 16x16 top-left region of the bound texture, taken as 256x256, offset by 2,1
        // within the row.
        AbstractGui.blit(x + 2, y + 1, 0f, 0f, 16, 16, 256, 256)

        val name = skillBase.displayName.func_150254_d()
        // The name starts 42 pixels in and is fitted to a width of 120 pixels.
        RenderUtils.drawScaledFitText(name, 1f, 120, x + 42, y + 5, Colors.COLOR_WHITE)
    }

}
