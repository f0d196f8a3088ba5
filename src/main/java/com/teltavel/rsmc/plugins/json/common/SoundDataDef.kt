/*
 * Turns a named sound into SpellSoundData each time sound is read.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.magic.spell.SpellSoundData
import net.minecraft.util.ResourceLocation

/**
 * A de-serialized data class for spell sound data.
 */
class SoundDataDef(val name: String, val volume: Float?, val minPitch: Float?, val maxPitch: Float?) {

    val sound: SpellSoundData
        get() {
            val resourceLocation = ResourceLocation(name)
            // Volume and both pitch bounds default to 1 when omitted, so a bare name plays at
            // volume 1 and pitch 1.
            return SpellSoundData(resourceLocation, volume ?: 1f, minPitch ?: 1f, maxPitch ?: 1f)
        }
}
