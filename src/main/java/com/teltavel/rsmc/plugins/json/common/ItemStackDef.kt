package com.teltavel.rsmc.plugins.json.common

import com.google.gson.JsonObject
import net.minecraft.item.ItemStack
import net.minecraft.nbt.JsonToNBT
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

/**
 * Builds a new ItemStack from a registry id, a count and an optional JSON tag each time itemStack
 * is read.
 */
class ItemStackDef(val id: String, val size: Int? = 1, val tag: JsonObject? = null) {

    val itemStack: ItemStack
        get(){
            // An id with no registered item returns ItemStack.field_190927_a.
            val item = ForgeRegistries.ITEMS.getValue(ResourceLocation(id)) ?: return ItemStack.field_190927_a
            val stack = ItemStack(item, size ?: 1)
            // The tag reaches JsonToNBT as its JSON text; with no tag, null is set on the stack.
            val tag = tag?.let { JsonToNBT.func_180713_a(it.toString()) }
            stack.func_77982_d(tag)
            return stack
        }
}
