package com.teltavel.rsmc.skill.farming.conditions.patches

/**
 * Named patch shapes; fruit and tree use separate instances of the same size.
 */
object FarmingPatches {
    val crop = CropPatch
    val herb = BorderedPatch(2)
    val bush = BorderedPatch(3)
    val fruit = BorderedPatch(4)
    val tree = BorderedPatch(4)
}
