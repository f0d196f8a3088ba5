/*
 * Builds the bank screen: one slot per position on the bank's current page, two button slots that
 * flip pages, then the player's inventory slots. slotClick handles bank and button slots itself, a
 * left click taking a whole bank slot and a right click one item, while shift-clicks go to the
 * custom transfer method. Deposits merge into the bank slot holding the same item and tags by
 * raising its stored count.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.container.inventory.PAGE_HEIGHT
import com.teltavel.rsmc.container.inventory.PAGE_SIZE
import com.teltavel.rsmc.container.inventory.PAGE_WIDTH
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.inventory.getWithoutCountTag
import com.teltavel.rsmc.container.inventory.getWrapped
import com.teltavel.rsmc.container.slots.SlotBank
import com.teltavel.rsmc.container.slots.SlotButton
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.ClickType
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack

// The bank's current page (counted stacks), two page buttons and the player's slots
class ContainerBank(windowId: Int, inv: PlayerInventory, private val bank: InventoryBank) : Container(ContainerRegistry.bank, windowId) {
    init {
        for (row in 0 until PAGE_HEIGHT) for (col in 0 until PAGE_WIDTH) func_75146_a(SlotBank(bank, col + row * PAGE_WIDTH, 8 + col * 18, 18 + row * 18))
        // The buttons take indices -1 and -2 and act only through their onClick callbacks in
        // slotClick.
        func_75146_a(SlotButton(bank, -1, 8, 140) { bank.flipPages(-1) })
        func_75146_a(SlotButton(bank, -2, 152, 140) { bank.flipPages(1) })
        addPlayerSlots(inv, 8, 158, ::func_75146_a)
    }

    fun getBankInventory() = bank

    override fun func_75145_c(player: PlayerEntity): Boolean = true

    override fun slotClick(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: PlayerEntity): ItemStack {
        // Ids outside the slot list, such as the -999 of a click outside the window, fall through
        // to the default handling.
        val slot = field_75151_b.getOrNull(slotId) ?: return super.slotClick(slotId, dragType, clickTypeIn, player)
        if (slot is SlotButton) {
            slot.onClick()
            return ItemStack.field_190927_a
        }
        val inventory = player.field_71071_by
        if (slot is SlotBank && clickTypeIn == ClickType.PICKUP) {
            val held = inventory.func_70445_o()
            if (held.func_190926_b()) {
                inventory.func_70437_b(slot.func_75209_a(if (dragType == 1) 1 else Int.MAX_VALUE))
            } else if (deposit(held)) {
                inventory.func_70437_b(ItemStack.field_190927_a)
            }
            return ItemStack.field_190927_a
        }
        if (clickTypeIn == ClickType.QUICK_MOVE) {
            func_82846_b(player, slotId)
            return ItemStack.field_190927_a
        }
        return super.slotClick(slotId, dragType, clickTypeIn, player)
    }

    override fun func_82846_b(playerEntity: PlayerEntity, index: Int): ItemStack {
        val slot = func_75139_a(index) ?: return ItemStack.field_190927_a
        if (slot is SlotBank) {
            val taken = slot.func_75209_a(Int.MAX_VALUE)
            if (!taken.func_190926_b()) {
                // Targets start after the bank page and the two buttons, so the range assumes
                // PAGE_SIZE bank slots; it fills from the last player slot backwards, and whatever
                // can't fit goes back into the bank.
                func_75135_a(taken, PAGE_SIZE + 2, field_75151_b.size, true)
                if (!taken.func_190926_b()) deposit(taken)
            }
        } else if (slot !is SlotButton && slot.func_75216_d() && deposit(slot.func_75211_c())) {
            slot.func_75215_d(ItemStack.field_190927_a)
        }
        return ItemStack.field_190927_a
    }

    // Adds the stack to the bank slot holding the same item and tags, else to the first empty slot
    private fun deposit(stack: ItemStack): Boolean {
        // The one-item copy lets the count-sensitive areItemStacksEqual match on item and tags
        // alone against the stored stack without its count tag.
        val single = stack.func_77946_l().apply { func_190920_e(1) }
        val slots = 0 until bank.func_70302_i_()
        val index = slots.firstOrNull { ItemStack.func_77989_b(bank.func_70301_a(it).getWithoutCountTag(), single) }
            ?: slots.firstOrNull { bank.func_70301_a(it).func_190926_b() } ?: return false
        val stored = bank.func_70301_a(index)
        // Depositing 25 onto a stored count of 40 leaves 65; an empty slot gets a copy of the
        // whole stack.
        if (stored.func_190926_b()) bank.func_70299_a(index, stack.func_77946_l()) else stored.getWrapped().count += stack.func_190916_E()
        return true
    }
}
