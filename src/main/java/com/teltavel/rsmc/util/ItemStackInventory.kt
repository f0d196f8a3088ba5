package com.teltavel.rsmc.util

import com.teltavel.rsmc.item.ItemInventoryProvider
import net.minecraft.item.ItemStack
import net.minecraftforge.items.ItemStackHandler

/**
 * The contents of an item that holds items (a pouch), with the slot count and validity of its provider
 */
class ItemStackInventory(private val provider: ItemInventoryProvider) : ItemStackHandler(provider.numberOfSlots) {
    /**
     * Every insert is checked with the provider; the slot count is fixed when the inventory is
     * built.
     */
    override fun isItemValid(slot: Int, stack: ItemStack) = provider.isItemValid(slot, stack)
}
