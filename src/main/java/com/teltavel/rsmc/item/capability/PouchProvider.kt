/*
 * Gives an item an item-handler capability backed by an ItemStackInventory and saves that
 * inventory to NBT. Each non-empty slot is written under an Items list as a compound holding its
 * slot index, and deserializeNBT inserts those stacks back into the same slots.
 */
package com.teltavel.rsmc.item.capability

import com.teltavel.rsmc.item.ItemInventoryProvider
import com.teltavel.rsmc.util.ItemStackInventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.util.Direction
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilitySerializable
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.items.CapabilityItemHandler

class PouchProvider(inventoryProvider: ItemInventoryProvider) : ICapabilitySerializable<CompoundNBT> {
    private val inventory = ItemStackInventory(inventoryProvider)

    override fun <T : Any?> getCapability(cap: Capability<T>, side: Direction?): LazyOptional<T> {
        // Each request wraps the same inventory instance; other capabilities and any side get
        // empty.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return LazyOptional.of { inventory }.cast()
        return LazyOptional.empty()
    }

    override fun deserializeNBT(nbt: CompoundNBT) {
        println("deserializing")
        // Type 10 selects compound tags; a missing Items key yields an empty list, so nothing is
        // loaded.
        val list = nbt.getList("Items", 10)
        list.map { it as CompoundNBT }.forEach { tag ->
            val slot = tag.getInt("Slot")
            // Saved slot indexes outside the current inventory size are dropped.
            if (slot in 0 until inventory.slots) inventory.insertItem(slot, ItemStack.read(tag), false)
        }
    }

    override fun serializeNBT(): CompoundNBT {
        println("serializing")
        val nbt = CompoundNBT()
        val output = ListNBT()

        for (i in 0 until inventory.slots) {
            val item = inventory.getStackInSlot(i)
            if (!item.isEmpty) {
                val itemNBT = CompoundNBT()
                itemNBT.putInt("Slot", i)
                item.write(itemNBT)
                output.add(itemNBT)
            }
        }

        // An empty inventory saves no Items key, which deserializeNBT then reads as an empty list.
        if (!output.isEmpty()) {
            nbt.put("Items", output)
        }

        return nbt
    }
}
