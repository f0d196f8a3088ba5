/*
 * Holds a mixin's requirements, a flat potency, a fractional potency and a colour, and formats
 * each potency as a signed string. Both string getters return null when their potency is zero.
 * addTooltip and HerbloreData's guide description rely on this to leave those lines out. Tooltip
 * order is static potency, then dynamic potency, then requirement text.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import kotlin.math.abs

class PotionMixin(
    val requirements: SkillRequirements,
    val staticPotency: Int,
    val dynamicPotency: Double,
    val color: Int
) {
    fun addTooltip(player: PlayerEntity, toolTip: MutableList<ITextComponent>) {
        addStaticPotency(toolTip)
        addDynamicPotency(toolTip)
        toolTip.addAll(requirements.getTextComponents(player))
    }

    /**
     * For example, -3 gives "-3", 5 gives "+5" and 0 gives null.
     */
    fun getStaticPotencyString(): String? {
        if (staticPotency == 0) {
            return null
        }

        val sign = if (staticPotency < 0) "-" else "+"
        return sign + abs(staticPotency)
    }


    fun getDynamicPotencyString(): String? {
        // This is an exact comparison, and -0.0 also equals 0.0, so both return null.
        if (dynamicPotency == 0.0) {
            return null
        }

        // The value is scaled to a percent and rounded to a whole number. For example, 0.125
        // becomes 12.5 and formats as "13". A tiny non-zero value such as 0.001 yields "+0%"
        // rather than null.
        val asPercent = String.format("%.0f", abs(dynamicPotency) * 100)
        // The sign is added separately from the absolute value, so exactly one "+" or "-" appears.
        // For example, -0.25 gives "-25%".
        val sign = if (dynamicPotency < 0.0) "-" else "+"
        return sign + asPercent + '%'
    }

    fun canPlayerAccess(player: PlayerEntity): Boolean {
        return requirements.canAccess(player)
    }

    private fun addStaticPotency(toolTip: MutableList<ITextComponent>) {
        // The Elvis return skips the tooltip line when potency is zero.
        val potency = getStaticPotencyString() ?: return
        addString("tooltip.mixin.static_potency", potency, toolTip)
    }

    private fun addDynamicPotency(toolTip: MutableList<ITextComponent>) {
        val potency = getDynamicPotencyString() ?: return
        addString("tooltip.mixin.dynamic_potency", potency, toolTip)
    }

    private fun addString(key: String, other: String, toolTip: MutableList<ITextComponent>) {
        toolTip.add(TranslationTextComponent(key, other))
    }
}
