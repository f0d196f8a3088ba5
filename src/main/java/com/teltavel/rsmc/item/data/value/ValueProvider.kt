/*
 * Computes a per-stack integer value that ItemValues uses before the item's table value.
 */
package com.teltavel.rsmc.item.data.value

import net.minecraft.item.ItemStack

interface ValueProvider {
    fun getValue(stack: ItemStack): Int
}
