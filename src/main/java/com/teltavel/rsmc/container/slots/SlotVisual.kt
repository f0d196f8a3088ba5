/*
 * A display-only slot: it accepts no item, cannot be taken from, reports having no stack and
 * ignores writes, while still reading its stack from the backing inventory.
 */
package com.teltavel.rsmc.container.slots

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

class SlotVisual(inventoryIn: IInventory, index: Int, xPosition: Int, yPosition: Int) : Slot(inventoryIn, index, xPosition, yPosition) {
    override fun func_75214_a(stack: ItemStack): Boolean = false
    override fun func_82869_a(playerIn: PlayerEntity): Boolean = false
    override fun func_75216_d(): Boolean = false
    override fun func_75215_d(stack: ItemStack) {}
}
