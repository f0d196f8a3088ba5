package com.teltavel.rsmc.container.slots

import com.teltavel.rsmc.container.inventory.InventoryBank
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

class SlotBank(private val bankInventory: InventoryBank, index: Int, x: Int, y: Int) : Slot(bankInventory, index, x, y) {
    override fun func_75211_c(): ItemStack {
        var index = this.currentSlotIndex
        return field_75224_c.func_70301_a(index)
    }

    override fun func_75215_d(stack: ItemStack) {
        var index = this.currentSlotIndex
        field_75224_c.func_70299_a(index, stack)
    }

    override fun func_75209_a(amount: Int): ItemStack {
        var index = this.currentSlotIndex
        return field_75224_c.func_70298_a(index, amount)
    }

    // Each bank page holds 54 slots
    private val currentSlotIndex: Int
        get() = bankInventory.currentPageIndex * 54 + getSlotIndex()
}
