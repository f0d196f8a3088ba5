/*
 * Runs a potion's attached scripts for the consume and use events and merges their answers into
 * one outcome. Each handler asks every script in list order, drops null answers, then picks the
 * first successful result, else the first result, else a default constant. Descriptions are
 * gathered from all scripts.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.PotionScript
import com.teltavel.rsmc.scripts.wrapped.PotionUseResult
import net.minecraft.util.math.BlockPos

class PotionEffect(
    val id: String,
    val name: String,
    private val scripts: List<PotionScript> = emptyList()
) :
    PluginObject {
    fun onConsumed(
        instance: PotionEffectInstance,
        consumer: EntityWrapper,
        world: WorldWrapper
    ): PotionUseResult {
        return scripts.mapNotNull {
            it.onConsume(instance, consumer, world)
        }.let {
            // Example: if scripts return null, a failed A and a successful B, the result is B;
            // with only the failed A it is A; if every script returns null, DEFAULT_ON_CONSUME.
            it.firstOrNull { it.success } ?: it.firstOrNull() ?: PotionUseResult.DEFAULT_ON_CONSUME
        }
    }

    fun onUse(
        instance: PotionEffectInstance,
        consumer: EntityWrapper,
        world: WorldWrapper,
        pos: BlockPos,
    ): PotionUseResult {
        return scripts.mapNotNull {
            // The block position reaches scripts as separate x, y and z integers, not as a
            // BlockPos.
            it.onUse(instance, consumer, world, pos.x, pos.y, pos.z)
        }.let {
            // Same pick order as onConsumed, falling back to DEFAULT_ON_USE when no script
            // answers.
            it.firstOrNull { it.success } ?: it.firstOrNull() ?: PotionUseResult.DEFAULT_ON_USE
        }
    }

    // Prefers the first successful script result, otherwise the first result of any script.
    private fun use(callback: PotionScript.() -> PotionUseResult?): PotionUseResult? {
        return scripts.mapNotNull { script -> script.callback() }.let {
            it.firstOrNull { it.success } ?: it.firstOrNull()
        }
    }

    /**
     * Gives one entry per script that returns a non-null description, so the list is empty when
     * none do.
     */
    fun getDescription(
        instance: PotionEffectInstance,
        consumer: EntityWrapper
    ) = scripts.mapNotNull { it.getDescription(instance, consumer) }
}
