/*
 * Contract for items with their own slots: slot count, per-slot stack validity and access checks
 * given a container stack.
 */
package com.teltavel.rsmc.item

import net.minecraft.item.ItemStack
import net.minecraftforge.items.IItemHandler

interface ItemInventoryProvider {
	val numberOfSlots: Int
	fun isItemValid(slot: Int, stack: ItemStack): Boolean
	fun isItemAccessible(container: ItemStack, slot: Int, inv: IItemHandler): Boolean
}
