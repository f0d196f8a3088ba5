package com.teltavel.rsmc.container.inventory

import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT

private const val KEY_ITEMS = "Items"
private const val KEY_SLOT = "Slot"
private const val KEY_COUNT = "Count"

// Writes the non-empty slots as an "Items" list of {Slot: Int, ...stack, Count: Int} (a shop's stock may pass a byte)
fun IInventory.write(nbt: CompoundNBT) {
    val list = ListNBT()
    for (i in 0 until func_70302_i_()) {
        val stack = func_70301_a(i)
        if (!stack.func_190926_b()) list.add(stack.func_77955_b(CompoundNBT()).apply { func_74768_a(KEY_SLOT, i); func_74768_a(KEY_COUNT, stack.func_190916_E()) })
    }
    nbt.func_218657_a(KEY_ITEMS, list)
}

// Reads the "Items" list back into the slots; the tag's other keys are left alone
fun IInventory.read(nbt: CompoundNBT) {
    func_174888_l()
    val list = nbt.func_150295_c(KEY_ITEMS, 10)
    for (i in 0 until list.size) {
        val tag = list.func_150305_b(i)
        func_70299_a(tag.func_74762_e(KEY_SLOT), ItemStack.func_199557_a(tag).apply { func_190920_e(tag.func_74762_e(KEY_COUNT)) })
    }
}
