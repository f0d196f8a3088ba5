/*
 * Cancelable event for an entity stringing a bow; listeners can reassign the results, the unstrung
 * stack, exp and cooldown.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

class StringBowEvent(
    entity: LivingEntity,
    var results: Array<ItemStack>,
    var unstrung: ItemStack,
    var exp: Double,
    var cooldown: Long
) : RSMCEntityEvent(entity) {
    override fun isCancelable(): Boolean {
        return true
    }
}
