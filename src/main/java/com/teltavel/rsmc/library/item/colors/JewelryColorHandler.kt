/*
 * Colors jewelry items by layer: layer 0 is white, layer 1 the metal's color, layer 2 the gem's
 * color, and 0 for a missing part or any other layer.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate

import net.minecraft.item.ItemStack

object JewelryColorHandler : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        return when (layer) {
            0 -> 0xFFFFFF
            1 -> ItemJewelry.getMetal(stack)?.color ?: 0
            2 -> ItemJewelry.getGem(stack)?.color ?: 0
            else -> 0
        }
    }
}
