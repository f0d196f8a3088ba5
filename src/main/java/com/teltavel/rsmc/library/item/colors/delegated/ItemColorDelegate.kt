/*
 * Gives an item stack's colour for a given tint layer.
 */
package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.item.ItemStack

interface ItemColorDelegate {
    fun getColor(stack: ItemStack, layer: Int): Int
}
