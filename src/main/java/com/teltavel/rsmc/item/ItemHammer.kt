/*
 * Hammer item carrying a hit amount whose overrides refuse enchanting: enchantability zero and
 * enchanted books rejected.
 */
package com.teltavel.rsmc.item

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class ItemHammer(properties: Properties, val hitAmount: Int) : Item(properties) {
	override fun getItemEnchantability(stack: ItemStack): Int = 0
	override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
	override fun func_77616_k(stack: ItemStack): Boolean = false
}
