/*
 * A fighting style that spreads combat experience evenly over the three skills of the combat type
 * and scales attack time by a fixed multiplier.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.entity.LivingEntity

class FightingControlled(
        name: String,
        accuracy: Double,
        power: Double,
        defense: Double,
        private val attackTimeMultiplier: Double,
        getPrevious: () -> FightingStyle,
        getNext: () -> FightingStyle
) : FightingStyle(name, accuracy, power, defense, getPrevious, getNext) {
    override fun handleExp(exp: Double, type: CombatType, entity: LivingEntity) {
        val skills = entity.getRsmc().skills
        // Each skill gets a third, so 30 exp gives 10 each to the accuracy, power and defensive
        // skills.
        skills.getSkill(type.accuracySkill).addXP(exp / 3, entity)
        skills.getSkill(type.powerSkill).addXP(exp / 3, entity)
        skills.getSkill(type.defensiveSkill).addXP(exp / 3, entity)
    }

    override fun getAttackTime(attackTime: Long): Long {
        // The conversion to Long truncates toward zero, so with a multiplier of 0.75 an attack
        // time of 10 becomes 7.
        return (attackTime * attackTimeMultiplier).toLong()
    }
}
