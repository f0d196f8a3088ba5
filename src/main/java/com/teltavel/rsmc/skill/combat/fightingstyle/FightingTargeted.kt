/*
 * Routes combat experience for one style: target maps each attack's CombatType to a single
 * SkillBase, and the whole amount is added to that skill in the entity's skill data; the other
 * arguments go unchanged to FightingStyle.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.entity.LivingEntity

/**
 * A style that trains one skill of the combat type with all the experience
 */
class FightingTargeted(
        name: String,
        accuracy: Double,
        power: Double,
        defense: Double,
        private val target: (CombatType) -> SkillBase,
        getPrevious: () -> FightingStyle,
        getNext: () -> FightingStyle
) : FightingStyle(name, accuracy, power, defense, getPrevious, getNext) {
    override fun handleExp(exp: Double, type: CombatType, entity: LivingEntity) {
        entity.getRsmc().skills.getSkill(target(type)).addXP(exp, entity)
    }
}
