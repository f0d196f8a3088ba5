/*
 * Marks a plain item as equipment for the gloves slot.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.EquipmentSlot
import net.minecraft.item.Item

class ItemGloves(properties: Properties) : Item(properties), EquipmentItem {
    override val equipmentSlot: EquipmentSlot? = EquipmentSlot.GLOVES
}
