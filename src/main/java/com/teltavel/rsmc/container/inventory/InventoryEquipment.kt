/*
 * Holds five equipment slots in a fixed array that can be reached either by index through the
 * inventory interface or through named properties. Each property is a SlotDelegate that forwards
 * to the same indexed getter and setter using its EquipmentSlot's index. Both routes therefore
 * share one storage and the same bounds checks. Iteration walks the array in index order.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.data.EquipmentSlot
import com.teltavel.rsmc.data.RSMCData

import kotlin.reflect.KProperty

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

const val EQUIPMENT_SLOTS = 5

class InventoryEquipment(val parent: RSMCData) : IInventory, Iterable<ItemStack> {
    private val equipmentStacks = Array(EQUIPMENT_SLOTS) { ItemStack.field_190927_a }

    var cape by SlotDelegate(EquipmentSlot.CAPE)
    var gloves by SlotDelegate(EquipmentSlot.GLOVES)
    var neck by SlotDelegate(EquipmentSlot.NECK)
    var hand by SlotDelegate(EquipmentSlot.HAND)
    var ammo by SlotDelegate(EquipmentSlot.AMMO)

    override fun func_70302_i_(): Int {
        return equipmentStacks.size
    }

    override fun func_70301_a(index: Int): ItemStack {
        // Out-of-range reads yield the filler stack instead of throwing, just as out-of-range
        // writes below are ignored.
        return equipmentStacks.getOrNull(index) ?: ItemStack.field_190927_a
    }

    override fun func_70298_a(index: Int, count: Int): ItemStack {
        val stack = func_70301_a(index)
        // When the request covers the whole stack, the slot is emptied and the stored stack is
        // handed over: a stack of 10 with a request of 10 or more comes back whole.
        return if (func_70301_a(index).func_190916_E() <= count) {
            func_70299_a(index, ItemStack.field_190927_a)
            stack
        } else {
            // Otherwise the part is taken with func_77979_a, and the slot is reset to the filler
            // if that leaves the stored stack at zero.
            val splitStack = stack.func_77979_a(count)
            if (func_70301_a(index).func_190916_E() == 0) {
                func_70299_a(index, ItemStack.field_190927_a)
            }
            splitStack
        }
    }

    override fun func_70299_a(index: Int, stack: ItemStack) {
        if (index in equipmentStacks.indices) {
            equipmentStacks[index] = stack
        }
    }

    override fun func_70297_j_(): Int {
        return 64
    }

    override fun func_94041_b(index: Int, stack: ItemStack): Boolean {
        return true
    }

    override fun func_70296_d() {

    }

    override fun func_174888_l() {
        equipmentStacks.fill(ItemStack.field_190927_a)
    }

    override fun func_191420_l(): Boolean {
        return equipmentStacks.all { it.func_190926_b() }
    }

    override fun func_70300_a(player: PlayerEntity): Boolean {
        return true
    }

    override fun func_70304_b(index: Int): ItemStack {
        val ret = func_70301_a(index)
        func_70299_a(index, ItemStack.field_190927_a)
        return ret
    }

    override fun iterator(): Iterator<ItemStack> {
        return equipmentStacks.iterator()
    }

    /**
     * Goes through the indexed accessors, so a slot index outside the array reads as the filler
     * stack and a write to it does nothing.
     */
    private inner class SlotDelegate(
        private val slot: EquipmentSlot,
    ) {
        operator fun getValue(any: Any?, prop: KProperty<*>): ItemStack = func_70301_a(slot.index)

        operator fun setValue(any: Any?, prop: KProperty<*>, value: ItemStack) =
            func_70299_a(slot.index, value)
    }
}
