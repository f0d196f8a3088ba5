/*
 * Drop function returning one rune essence stack for a given random source.
 */
package com.teltavel.rsmc.library.item

import java.util.Random

import net.minecraft.item.ItemStack

internal object ItemLibraryBlockOreEssenceClosure : (Random) -> List<ItemStack> {

    override fun invoke(random: Random): List<ItemStack> {
        // nextInt(5) yields 0 to 4, so the stack size is 2 to 6.
        return listOf(ItemStack(ItemLibrary.item_rune_essence, random.nextInt(5) + 2))
    }
}
