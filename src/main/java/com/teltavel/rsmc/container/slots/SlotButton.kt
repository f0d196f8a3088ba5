/*
 * A slot that acts as a clickable button: it holds and accepts no items, always shows the empty
 * stack, and runs the given callback with itself when onClick is called.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

open class SlotButton(inventory: IInventory, index: Int, x: Int, y: Int, private val onClick: (Slot) -> Unit) : Slot(inventory, index, x, y) {
    /**
     * Taking is allowed, but the split below returns the empty stack, so nothing leaves the slot.
     */
    override fun func_82869_a(player: PlayerEntity): Boolean {
        return true
    }

    override fun func_75214_a(stack: ItemStack): Boolean {
        return false
    }

    override fun func_75211_c(): ItemStack {
        return ItemStack.field_190927_a
    }

    override fun func_75209_a(amount: Int): ItemStack {
        return ItemStack.field_190927_a
    }

    override fun func_75215_d(stack: ItemStack) {
    }

    override fun func_75216_d(): Boolean {
        return false
    }

    fun onClick() {
        this.onClick.invoke(this)
    }
}
