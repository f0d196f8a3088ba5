package com.teltavel.rsmc.item

import net.minecraft.entity.LivingEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ItemStack

/* An item worn in a vanilla armour slot, drawn as armour textures with their colours */
interface EquippableItem {
    val equipmentSlot: EquipmentSlotType
    fun getLayers(entity: LivingEntity, stack: ItemStack, slot: EquipmentSlotType): List<Pair<String, Int>>
}
