/*
 * Spawns up to count spell particles near a point. Each one is tinted with an RGB triple drawn
 * from a weighted list using the world's random source.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import net.minecraft.world.World

fun doRSMCParticles(colors: List<WeightedObject<Triple<Double, Double, Double>>>, count: Int,
                world: World, x: Double, y: Double, z: Double, rand: () -> Double) {
    repeat(count) {
        // When no item comes back, only that iteration ends early, so fewer than count particles
        // may appear.
        val (red, g, b) = WeightedObjects.getRandomItem(world.field_73012_v, colors)?.theObject ?: return@repeat
        // rand() is called once for each axis, so each offset is drawn on its own.
        world.func_195590_a(
            ParticleLibrary.spell, true,
            x + rand(),
            y + rand(),
            z + rand(),
            red, g, b
        )
    }
}
