/*
 * Cancelable event for an entity searching a nest stack; listeners can replace both the nest and
 * the cooldown.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

class SearchNestEvent(
    entity: LivingEntity,
    var nest: ItemStack,
    var cooldown: Long
) : RSMCEntityEvent(entity) {
    override fun isCancelable(): Boolean {
        return true
    }
}
