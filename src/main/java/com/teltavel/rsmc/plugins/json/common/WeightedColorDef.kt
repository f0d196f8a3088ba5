/*
 * Parses a color string and scales its channels to the 0..1 range, paired with its weight.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.util.WeightedObject
import java.awt.Color

/**
 * A de-serialized data class for a weighted color.
 */
class WeightedColorDef(val weight: Float, val color: String) {

    val weightedColor: WeightedObject<Triple<Double, Double, Double>>
        get(){
            val decodedColor = Color.decode(color)
            // Each 0–255 channel is divided by 255.0, so a channel value of 255 becomes 1.0 and 51
            // becomes 0.2.
            val r = decodedColor.red / 255.0
            val g = decodedColor.green / 255.0
            val b = decodedColor.blue / 255.0
            return WeightedObject(weight, Triple(r, g, b))
        }
}
