/*
 * Builds the server-side slot layout for the equipment screen and routes clicks and shift-clicks
 * through it. Slots 0–4 sit on equipment.inventory and slots 5–9 on the player inventory. Each of
 * these is a SlotTextured that checks its EquipmentSlot and the item's equip requirements. Slot 10
 * shows the held item, the player's own slots follow, and two SlotButton entries end the list.
 * transferStackInSlot moves stacks between the block 0..9 and the slots after it. slotClick turns
 * button clicks into fighting-style changes and blocks quick moves of the held item.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.data.Equipment
import com.teltavel.rsmc.data.EquipmentSlot
import com.teltavel.rsmc.skill.combat.getEquipmentDetails

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.ClickType
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack

class ContainerEquipment(
    windowId: Int,
    private val playerInventory: PlayerInventory,
    val equipment: Equipment
) : Container(ContainerRegistry.equipment, windowId) {
    /**
     * Left arrow button: a click moves the fighting style back by one. slotClick catches clicks on
     * it before any vanilla handling, so it never takes part in stack moves.
     */
    private val fightingStylePrev = SlotButton(equipment.inventory, -1, 8, 133) {
        equipment.cycleFightingStyle(-1)
    }
    /**
     * Right arrow counterpart, moving the fighting style forward by one.
     */
    private val fightingStyleNext = SlotButton(equipment.inventory, -2, 152, 133) {
        equipment.cycleFightingStyle(1)
    }

    init {
        initSlots()
    }

    /**
     * The order of addSlot calls fixes the indices that transferStackInSlot depends on: 0–9 for
     * equipment, 10 for the held-item view, 11 onward for player slots, and the buttons last.
     * Reordering these calls would shift every range there.
     */
    private fun initSlots() {
        val player = playerInventory.player

        addSlot(SlotTextured(equipment.inventory, 8, 38, player, EquipmentSlot.CAPE))
        addSlot(SlotTextured(equipment.inventory, 56, 110, player, EquipmentSlot.GLOVES))

        addSlot(SlotTextured(equipment.inventory, 32, 38, player, EquipmentSlot.NECK))
        addSlot(SlotTextured(equipment.inventory, 8, 62, player, EquipmentSlot.HAND))
        addSlot(SlotTextured(equipment.inventory, 56, 38, player, EquipmentSlot.AMMO))

        addSlot(SlotTextured(playerInventory, 32, 110, player, EquipmentSlot.FEET))
        addSlot(SlotTextured(playerInventory, 32, 86, player, EquipmentSlot.LEGS))
        addSlot(SlotTextured(playerInventory, 32, 62, player, EquipmentSlot.CHEST))
        addSlot(SlotTextured(playerInventory, 32, 14, player, EquipmentSlot.HEAD))
        addSlot(SlotTextured(playerInventory, 56, 62, player, EquipmentSlot.SHIELD))

        // Shows whichever hotbar slot is selected when the screen opens, since currentItem is read
        // only once, here.
        addSlot(SlotVisual(playerInventory, playerInventory.currentItem, 8, 110))

        addPlayerSlots(playerInventory, 8, 162, ::addSlot)

        addSlot(fightingStylePrev)
        addSlot(fightingStyleNext)

        detectAndSendChanges()
    }

    /**
     * Always true, so the window is never closed by the validity check.
     */
    override fun canInteractWith(player: PlayerEntity): Boolean {
        return true
    }

    /**
     * On shift-click, equipment slots 0..9 merge into indices 11 until 47, and any index from 10
     * up merges into 0..9. Vanilla merging checks isItemValid before filling an empty slot. For
     * example, if a stack of 5 merges fully, its count drops to 0, the slot is emptied and the
     * copy of 5 is returned. If nothing merges, the count stays 5 and EMPTY is returned, which
     * ends vanilla's repeat loop.
     */
    override fun transferStackInSlot(player: PlayerEntity, slotIndex: Int): ItemStack {
        val slot = this.getSlot(slotIndex)
        val stackInSlot = slot.stack
        if (stackInSlot.isEmpty) {
            return ItemStack.EMPTY
        }
        val copiedStack = stackInSlot.copy()
        when (slotIndex) {
            in 0..9 -> {
                if (!this.mergeItemStack(stackInSlot, 11, 47, false)) {
                    return ItemStack.EMPTY
                }
                slot.onSlotChange(stackInSlot, copiedStack)
            }
            else -> if (slotIndex >= 10) {
                if (!this.mergeItemStack(stackInSlot, 0, 10, false)) {
                    return ItemStack.EMPTY
                }
                slot.onSlotChange(stackInSlot, copiedStack)
            }
        }
        if (stackInSlot.count == 0) {
            slot.putStack(ItemStack.EMPTY)
        } else {
            slot.onSlotChanged()
        }
        if (stackInSlot.count == copiedStack.count) {
            return ItemStack.EMPTY
        }
        slot.onTake(player, stackInSlot)
        return copiedStack
    }

    /**
     * -999 is vanilla's id for clicks outside the window and is passed straight through. Any other
     * id outside the slot list does nothing.
     */
    override fun slotClick(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: PlayerEntity): ItemStack {
        return if (slotId == -999) {
            super.slotClick(slotId, dragType, clickTypeIn, player)
        } else if (slotId >= 0 && slotId < this.inventorySlots.size) {
            // A button runs its action and returns EMPTY without touching any stack.
            when (val slot = this.getSlot(slotId)) {
                is SlotButton -> {
                    slot.onClick()
                    ItemStack.EMPTY
                }
                else -> {
                    // The slot that holds the selected hotbar item ignores QUICK_MOVE and
                    // QUICK_CRAFT clicks, while other click types on it still go through.
                    return if (slot.inventory == player.inventory && slot.slotIndex == player.inventory.currentItem && (clickTypeIn == ClickType.QUICK_MOVE || clickTypeIn == ClickType.QUICK_CRAFT)) {
                        ItemStack.EMPTY
                    } else {
                        super.slotClick(slotId, dragType, clickTypeIn, player)
                    }
                }
            }
        } else {
            ItemStack.EMPTY
        }
    }

    /**
     * An equipment slot whose inventory index, background texture and stack limit all come from
     * its EquipmentSlot.
     */
    private class SlotTextured(
        inv: IInventory,
        x: Int,
        y: Int,
        private val player: PlayerEntity,
        private val equipmentSlot: EquipmentSlot
    ) : Slot(inv, equipmentSlot.index, x, y) {
        override fun getSlotTexture() = this.equipmentSlot.texture

        override fun getSlotStackLimit() = this.equipmentSlot.maxCount

        override fun isItemValid(stack: ItemStack): Boolean {
            if (!equipmentSlot.isValid(stack)) {
                return false
            }
            // After the slot's own type check passes, the item's equip requirements are tested
            // against the player. Items with no equipment details or no requirements are accepted.
            return stack.getEquipmentDetails()?.getEquipRequirements(stack)?.canAccess(player) ?: true
        }
    }
}
