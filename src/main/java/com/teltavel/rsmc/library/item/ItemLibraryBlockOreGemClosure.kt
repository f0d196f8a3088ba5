/*
 * Drop function returning one uncut gem stack from a gem kit chosen by weight.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.stack

import java.util.Random

import net.minecraft.item.ItemStack

internal object ItemLibraryBlockOreGemClosure : (Random) -> List<ItemStack> {

    override fun invoke(random: Random): List<ItemStack> {
        // Falls back to the opal kit when the weighted pick returns null.
        val gemKit = ItemLibrary.gemKits.getWeightedRandom(random) ?: ItemLibrary.kit_opal
        return listOf(gemKit.uncut_gem.stack)
    }
}
