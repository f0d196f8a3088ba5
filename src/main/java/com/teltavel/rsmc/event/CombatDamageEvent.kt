/*
 * Carries one combat hit's attacker, combat type and damage amount to Forge listeners, which may
 * change the amount or cancel the hit.
 */
package com.teltavel.rsmc.event

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

class CombatDamageEvent(
    entity: LivingEntity,
    val attacker: LivingEntity,
    val type: CombatType,
    var amount: Float
) : LivingEvent(entity) {

    /**
     * Returning true lets Forge listeners call setCanceled on this event.
     */
    override fun isCancelable(): Boolean {
        return true
    }

}
