/*
 * A slot that accepts an item only when the supplied predicate returns true for it; everything
 * else behaves as a plain slot.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

class SlotWithValidityCheck(inventoryIn: IInventory, index: Int, xPosition: Int, yPosition: Int, private val isValid: (ItemStack) -> Boolean) : Slot(inventoryIn, index, xPosition, yPosition) {
    override fun func_75214_a(stack: ItemStack): Boolean {
        return isValid(stack)
    }
}
