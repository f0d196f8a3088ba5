/*
 * Holds a spell sound with its volume and pitch bounds.
 */
package com.teltavel.rsmc.magic.spell

import net.minecraft.util.ResourceLocation
import java.util.Random

class SpellSoundData(
    val sound: ResourceLocation,
    val volume: Float,
    val min: Float,
    private val max: Float,
) {
    fun getPitch(rand: Random): Float {
        // For example, min 0.8, max 1.2 and nextFloat 0.5 give 1.0.
        return rand.nextFloat() * (max - min) + min
    }
}
