/*
 * Builds a charmed piece of jewelry from the table's inputs, returning the empty stack whenever
 * any requirement fails. It needs at least 8 cosmic runes, an ItemJewelry stack, at least 4 other
 * runes, a selected charm, and a gem whose rune matches the other runes. On success it attaches a
 * Charm made from that gem and the charm base to a one-item copy of the jewelry.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.item.ItemStack

//NBT constants
private const val KEY_INSTANCE_DATA = "instanceData"
private const val KEY_UUID = "uuid"
private const val KEY_PROGRESS = "progress"
private const val KEY_CHARM = "charm"

fun makeCharmedItem(
    cosmicRunes: ItemStack,
    otherRunes: ItemStack,
    jewelry: ItemStack,
    charmBase: CharmBase?,
): ItemStack{
    // For example, a stack of 7 cosmic runes fails here even if every other input is valid.
    if (cosmicRunes.func_77973_b() !== ItemLibrary.kit_cosmic.rune || cosmicRunes.func_190916_E() < 8)
        return ItemStack.field_190927_a

    if (jewelry.func_77973_b() !is ItemJewelry)
        return ItemStack.field_190927_a

    if (otherRunes.func_190916_E() < 4)
        return ItemStack.field_190927_a

    charmBase ?: return ItemStack.field_190927_a

    // Jewelry with no gem skips this block and ends at the empty stack below.
    ItemJewelry.getGem(jewelry)?.let {
        val requiredRune = it.rune

        if (otherRunes.func_77973_b() != requiredRune)
            return ItemStack.field_190927_a

        // Make copy to prevent altering the passed jewelry object
        val result = jewelry.func_77946_l()
        // The count is forced to 1, so a stack of several jewelry pieces still yields a single
        // charmed item.
        result.func_190920_e(1)

        Charms.setCharm(result, Charm(it, charmBase))

        return result
    }

    return ItemStack.field_190927_a
}
