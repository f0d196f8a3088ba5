/*
 * Server-side container for an item that carries its own IItemHandler, laying out that handler's
 * slots in rows of nine above the player's slots. Container indices 0 until
 * itemStackInventory.slots are the item's slots, and the player slots follow. transferStackInSlot
 * uses that split to choose which way to merge. Shift-clicks into the item are filtered by
 * inventoryProvider and never move the container stack itself.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.item.ItemInventoryProvider

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack
import net.minecraftforge.items.IItemHandler
import net.minecraftforge.items.SlotItemHandler
import kotlin.math.ceil
import kotlin.math.min

class ContainerItemInventory(
    windowId: Int,
    playerInv: PlayerInventory,
    private val containerItemStack: ItemStack,
    val itemStackInventory: IItemHandler,
    private val inventoryProvider: ItemInventoryProvider
) : Container(ContainerRegistry.pouch, windowId) {
    init {
        // Only the last row can be partial. For example, 12 slots give ceil(12/9)=2 rows, and the
        // second row has min(12-9, 9)=3 columns. Slot i*9+j sits at x=8+18j, y=12+18i.
        val numRows = ceil(itemStackInventory.slots / 9.0).toInt()

        for (i in 0 until numRows) {
            val numColumns = min(itemStackInventory.slots - 9 * i, 9)

            for (j in 0 until numColumns) {
                val slotId = i * 9 + j
                val xPos = j * 18 + 8
                val yPos = i * 18 + 12
                addSlot(SlotItemHandler(itemStackInventory, slotId, xPos, yPos))
            }
        }

        // These are added after the item's slots, so the player slots start at index
        // itemStackInventory.slots.
        addPlayerSlots(playerInv, 8, 102, ::addSlot)

        detectAndSendChanges()
    }

    override fun canInteractWith(player: PlayerEntity): Boolean {
        return true
    }

    /**
     * Returns the copy taken before merging when anything moved, otherwise EMPTY. An item refused
     * by inventoryProvider, or a merge that moves nothing, leaves the count unchanged and so
     * yields EMPTY.
     */
    override fun transferStackInSlot(player: PlayerEntity, slotIndex: Int): ItemStack {
        val slot = this.getSlot(slotIndex)

        if (!slot.hasStack) {
            return ItemStack.EMPTY
        }

        var inSlot = slot.stack
        val copiedStack: ItemStack = inSlot.copy()

        // Moving from bag to player inventory
        if (slotIndex >= 0 && slotIndex < itemStackInventory.slots) {
            // Targets the 36 indices that directly follow the item's slots.
            if (!mergeItemStack(inSlot, itemStackInventory.slots, itemStackInventory.slots + 36, false)) {
                return ItemStack.EMPTY
            }
            slot.onSlotChange(inSlot, copiedStack)
        }
        // Moving from player inventory to bag
        else if (slotIndex >= itemStackInventory.slots) {
            // The stack that opened this inventory is never moved into it.
            if (inSlot != this.containerItemStack) {
                if (inventoryProvider.isItemValid(slotIndex, inSlot)) {
                    if (!mergeItemStack(inSlot, 0, itemStackInventory.slots, false)) {
                        return ItemStack.EMPTY
                    }
                    slot.onSlotChange(inSlot, copiedStack)
                }
            }
        }

        if (inSlot.count == 0) {
            slot.putStack(ItemStack.EMPTY)
        } else {
            slot.onSlotChanged()
        }

        if (inSlot.count != copiedStack.count) {
            slot.onTake(player, inSlot)
        } else {
            return ItemStack.EMPTY
        }

        return copiedStack
    }
}
