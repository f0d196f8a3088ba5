/*
 * Defines a named status effect whose behavior comes from its scripts. Each lifecycle call
 * (applied, tick, expired) is forwarded to every script in list order, together with the caller's
 * instance, and the apply check needs every script to agree. The color list drives an optional
 * particle burst.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.StatusEffectScript
import com.teltavel.rsmc.util.WeightedObject
import kotlin.Triple
import net.minecraft.world.World

class StatusEffect(
        val name: String,
        private val colorsList: List<WeightedObject<Triple<Double, Double, Double>>>,
        private val scripts: List<StatusEffectScript>
) : PluginObject {
    fun doParticleEffect(world: World, x: Double, y: Double, z: Double) {
        // An empty color list means no particles.
        if (colorsList.isEmpty()) return
        // Spawns eight particles; the lambda yields values in [-1, 1).
        doRSMCParticles(colorsList, 8, world, x, y, z) { 2 * (world.rand.nextDouble() - .5) }
    }

    fun shouldEffectBeApplied(target: EntityWrapper, world: WorldWrapper): Boolean {
        for (script in scripts) {
            // The first false stops the loop, so later scripts are not asked; an empty script list
            // allows the effect.
            val res = script.shouldEffectByApplied(target, world)
            if (!res) return false
        }
        return true
    }

    fun onEffectApplied(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
        scripts.forEach { script -> script.onEffectApplied(target, effect, world) }
    }

    fun tick(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
        scripts.forEach { script -> script.tick(target, effect, world) }
    }

    fun onEffectExpired(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
        scripts.forEach { script -> script.onEffectExpired(target, effect, world) }
    }
}
