/*
 * A slot that refuses every item placed into it, so items can only be taken out of the backing
 * inventory.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

class SlotPickupOnly(inventoryIn: IInventory, index: Int, xPosition: Int, yPosition: Int) : Slot(inventoryIn, index, xPosition, yPosition) {
    override fun func_75214_a(stack: ItemStack): Boolean {
        return false
    }
}
