/*
 * Pairs a PotionEffect with a static and a dynamic potency and forwards consume, use and
 * description calls to that effect, passing itself along so the effect's scripts can read those
 * potency values.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.wrapped.PotionUseResult
import net.minecraft.util.math.BlockPos

data class PotionEffectInstance(
    var effect: PotionEffect,
    var staticPotency: Int,
    var dynamicPotency: Double,
) {
    fun onConsume(consumer: EntityWrapper, world: WorldWrapper): PotionUseResult {
        // The effect may be reassigned, so calls always go to whichever effect is set now.
        return effect.onConsumed(this, consumer, world)
    }

    fun onUse(
        consumer: EntityWrapper,
        world: WorldWrapper,
        pos: BlockPos
    ): PotionUseResult {
        return effect.onUse(this, consumer, world, pos)
    }

    fun getDescription(consumer: EntityWrapper) = effect.getDescription(this, consumer)
}
