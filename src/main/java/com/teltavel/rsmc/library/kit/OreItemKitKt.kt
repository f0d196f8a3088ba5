/*
 * Builds the drop function for an ore kit, given a Random for each roll.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.item.ItemStack
import java.util.Random

internal fun oreDropGetter(ore: OreItemKit) = { rand: Random ->
    if (rand.nextInt(50) == 0) {
        (ItemLibrary.gemKits.getWeightedRandom(rand) ?: ItemLibrary.kit_opal).let {
            listOf(ore.item.getStack(), it.uncut_gem.getStack())
        }
    } else listOf(ore.item.getStack())
}
