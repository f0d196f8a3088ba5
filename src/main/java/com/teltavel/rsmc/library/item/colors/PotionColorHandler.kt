/*
 * Colors potion items: layer 0 stays white, and layer 1 takes the value stored under "color" in
 * the stack's tag, or 0 when there is no tag.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate

import net.minecraft.item.ItemStack

object PotionColorHandler : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        return when (layer) {
            0 -> 0xFFFFFF
            1 -> stack.func_77978_p()?.func_74762_e("color") ?: 0
            else -> 0
        }
    }
}
