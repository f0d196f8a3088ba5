/*
 * Presents a shop's stock as an inventory. Slot indices are the shop's stocked-item keys, and a
 * slot shows a copy of the item's stack with the remaining count. Taking from a slot lowers the
 * count, setting a slot only overwrites the count, and no slot accepts items by insertion.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.trading.Shop
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

// A shop's stock: each stocked slot holds its item with the count in stock
class InventoryShop(val shop: Shop) : IInventory {
    /**
     * The size is one past the highest key, so keys {0, 4} give 5 slots with 1-3 always empty. A
     * shop with no keys gives 0 slots.
     */
    private val size = (shop.stockedItems.keys.maxOrNull() ?: -1) + 1
    private val stock = IntArray(size) { shop.stockedItems[it]?.defaultStock ?: 0 }

    override fun func_70302_i_(): Int = size

    override fun func_70301_a(index: Int): ItemStack {
        val item = shop.stockedItems[index] ?: return ItemStack.field_190927_a
        if (stock[index] <= 0) return ItemStack.field_190927_a
        return item.stack.func_77946_l().apply { func_190920_e(stock[index]) }
    }

    override fun func_70298_a(index: Int, amount: Int): ItemStack {
        val stack = func_70301_a(index)
        if (stack.func_190926_b()) return ItemStack.field_190927_a
        // Capped at the stock, so asking for 64 of 10 returns 10 and leaves 0.
        val taken = minOf(amount, stock[index])
        stock[index] -= taken
        return stack.apply { func_190920_e(taken) }
    }

    override fun func_70299_a(index: Int, stack: ItemStack) {
        // Only the count of a stocked slot is kept; the stack's item is ignored, and any other
        // index is dropped.
        if (index in 0 until size && shop.stockedItems.containsKey(index)) stock[index] = stack.func_190916_E()
    }

    override fun func_70297_j_(): Int = Int.MAX_VALUE

    override fun func_94041_b(index: Int, stack: ItemStack): Boolean = false

    override fun func_70296_d() {}

    override fun func_174888_l() = stock.fill(0)

    override fun func_191420_l(): Boolean = stock.all { it <= 0 }

    override fun func_70300_a(player: PlayerEntity): Boolean = true

    /**
     * Takes the whole stock of the slot. An out-of-range index asks for 0 and gets an empty stack.
     */
    override fun func_70304_b(index: Int): ItemStack = func_70298_a(index, stock.getOrElse(index) { 0 })
}
