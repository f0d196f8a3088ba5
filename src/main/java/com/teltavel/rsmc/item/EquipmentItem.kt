package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.EquipmentSlot

/* An item worn in one of the mod's equipment slots */
interface EquipmentItem {
    /**
     * Nullable, so callers must handle an item that has no slot.
     */
    val equipmentSlot: EquipmentSlot?
}
