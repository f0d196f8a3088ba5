/*
 * Announces a pickpocket attempt on a target entity; listeners may change the cooldown or cancel
 * the attempt.
 */
package com.teltavel.rsmc.event

import net.minecraft.entity.Entity
import net.minecraft.entity.LivingEntity

class PickpocketEvent(
    entity: LivingEntity,
    val target: Entity,
    var cooldown: Long,
) : RSMCEntityEvent(entity) {
    override fun isCancelable(): Boolean {
        return true
    }
}
