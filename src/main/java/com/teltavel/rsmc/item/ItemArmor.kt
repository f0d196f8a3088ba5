package com.teltavel.rsmc.item

import net.minecraft.client.Minecraft
import net.minecraft.entity.LivingEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/* A kit's armour piece: worn in [equipmentSlot], drawn with its [kind]'s armour texture in the kit's colour */
class ItemArmor(properties: Properties, override val equipmentSlot: EquipmentSlotType, private val kind: String) : Item(properties), EquippableItem {
    override fun getEquipmentSlot(stack: ItemStack) = equipmentSlot

    override fun getLayers(entity: LivingEntity, stack: ItemStack, slot: EquipmentSlotType) =
        listOf("rsmc:textures/models/armor/${kind}_layer_${if (slot == EquipmentSlotType.LEGS) 2 else 1}.png" to Minecraft.func_71410_x().itemColors.func_186728_a(stack, 0))
}
