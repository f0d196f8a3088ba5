/*
 * Maps a fixed slot index onto the bank's current page, so one on-screen slot reads, writes and
 * splits a different inventory entry on each page.
 */
package com.teltavel.rsmc.container.slots

import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.container.inventory.PAGE_SIZE
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

class SlotBank(private val bankInventory: InventoryBank, index: Int, x: Int, y: Int) : Slot(bankInventory, index, x, y) {
    override fun func_75211_c(): ItemStack {
        return field_75224_c.func_70301_a(currentSlotIndex)
    }

    override fun func_75215_d(stack: ItemStack) {
        field_75224_c.func_70299_a(currentSlotIndex, stack)
    }

    override fun func_75209_a(amount: Int): ItemStack {
        return field_75224_c.func_70298_a(currentSlotIndex, amount)
    }

    /**
     * Recomputed on each access, so a page change takes effect at once; page 2, slot 3 gives 2 *
     * PAGE_SIZE + 3.
     */
    private val currentSlotIndex: Int
        get() = bankInventory.currentPageIndex * PAGE_SIZE + getSlotIndex()
}
