/*
 * Lets listeners read and overwrite an attack's hitChance and hitTest values, along with its
 * attacker and combat type; the event does not override isCancelable.
 */
package com.teltavel.rsmc.event

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

class HitChanceEvent(
    entity: LivingEntity,
    val attacker: LivingEntity,
    val type: CombatType,
    var hitChance: Double,
    var hitTest: Double,
) : LivingEvent(entity) {

}
