/*
 * Colors staff items: layer 0 is white, layer 1 the wood's color read from the stack, and 0 when
 * no wood is found or for any other layer.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate

import net.minecraft.item.ItemStack

object StaffColorHandler : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        return when (layer) {
            0 -> 0xFFFFFF
            1 -> ItemStaff.getWood(stack)?.color ?: 0
            else -> 0
        }
    }
}
