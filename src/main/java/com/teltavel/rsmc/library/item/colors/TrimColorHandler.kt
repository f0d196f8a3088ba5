/*
 * Tints layer 1 with the stack's trimColor when it is set and falls back to the fixed color; every
 * other layer gets the fixed color.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.trimColor
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate

import net.minecraft.item.ItemStack

class TrimColorHandler(private val color: Int) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int = if (layer == 1) stack.trimColor ?: color else color
}
