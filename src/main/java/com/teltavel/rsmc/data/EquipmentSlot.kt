/*
 * Describes each equipment slot by index, empty-slot texture, stack limit and a test for which
 * stacks fit; the custom slots 0 to 4 use rsmc textures, while the armor and shield slots 36 to 40
 * use unprefixed ones.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.item.Ammunition
import com.teltavel.rsmc.item.CapeProvider
import com.teltavel.rsmc.item.EquipmentItem
import com.teltavel.rsmc.skill.combat.weaponDetails
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand

enum class EquipmentSlot(val index: Int, val texture: String, val maxCount: Int, val isValid: (ItemStack) -> Boolean) {
    CAPE(0, "rsmc:item/item_empty_armor_slot_cape", 1, { stack -> stack.func_77973_b() is CapeProvider }),
    /**
     * These EquipmentItem slots accept only an item whose equipmentSlot is this same constant;
     * other items cast to null, which never matches.
     */
    GLOVES(1, "rsmc:item/item_empty_armor_slot_gloves", 1, { stack -> (stack.func_77973_b() as? EquipmentItem)?.equipmentSlot == EquipmentSlot.GLOVES }),
    NECK(2, "rsmc:item/item_empty_armor_slot_neck", 1, { stack -> (stack.func_77973_b() as? EquipmentItem)?.equipmentSlot == EquipmentSlot.NECK }),
    HAND(3, "rsmc:item/item_empty_armor_slot_hand", 1, { stack -> (stack.func_77973_b() as? EquipmentItem)?.equipmentSlot == EquipmentSlot.HAND }),
    /**
     * Only AMMO stacks to 64; every other slot holds one item.
     */
    AMMO(4, "rsmc:item/item_empty_armor_slot_ammo", 64, { stack -> stack.func_77973_b() is Ammunition }),

    FEET(36, "item/empty_armor_slot_boots", 1, { stack -> stack.equipmentSlot == EquipmentSlotType.FEET }),
    LEGS(37, "item/empty_armor_slot_leggings", 1, { stack -> stack.equipmentSlot == EquipmentSlotType.LEGS }),
    CHEST(38, "item/empty_armor_slot_chestplate", 1, { stack -> stack.equipmentSlot == EquipmentSlotType.CHEST }),
    HEAD(39,"item/empty_armor_slot_helmet", 1, { stack -> stack.equipmentSlot == EquipmentSlotType.HEAD }),
    /**
     * Uses the same off-hand weaponDetails check as Equipment.getTotalWorn; missing details mean
     * false.
     */
    SHIELD(40,"item/empty_armor_slot_shield", 1, { stack -> stack.weaponDetails?.isValidFor(stack, Hand.OFF_HAND) ?: false }),
}
