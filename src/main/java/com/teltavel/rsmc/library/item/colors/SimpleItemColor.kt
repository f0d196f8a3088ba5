/*
 * Fixed per-layer tint: layer n gets colors[n], and any layer outside the array, including a
 * negative one, gets 0xFFFFFF.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate

import net.minecraft.item.ItemStack

class SimpleItemColor(private val colors: IntArray) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int = colors.getOrNull(layer) ?: 0xFFFFFF
}
