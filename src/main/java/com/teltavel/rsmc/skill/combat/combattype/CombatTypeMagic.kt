/*
 * Scales the incoming damage amount by bonuses from the attacker's power level and worn power
 * stat, then rolls between 1 and the scaled value.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.CombatCalculator
import net.minecraft.entity.LivingEntity
import kotlin.math.exp
import kotlin.math.max

class CombatTypeMagic(name: String, accuracySkill: SkillBase, powerSkill: SkillBase, defensiveSkill: SkillBase, protectiveSkill: SkillBase, experience: Double) : CombatType(name, accuracySkill, powerSkill, defensiveSkill, protectiveSkill, experience) {
    override fun calculateDamage(attacker: LivingEntity, victim: LivingEntity, amount: Float): Float {
        // A non-positive amount deals nothing instead of rolling.
        if (amount <= 0) return 0f

        val level = attacker.rsmc.skills[powerSkill].effectiveLevel.toFloat()
        val skillMultiplier = (1f / (1f + exp((-level) / 50))) - 0.5f

        val totalWornWill = CombatCalculator.getTotalWorn(attacker, powerSkill).toFloat()
        // Each term is a logistic curve shifted down by 0.5, so a non-negative input adds from 0
        // to under 0.5. For example, level 50 gives about 0.231 and a worn bonus of 0 gives 0, so
        // an amount of 10 scales to 12.31, which is truncated to 12 for a roll of 1 to 12.
        val items = skillMultiplier +  (1f / (1f + exp((-totalWornWill) / 100))) - 0.5f
        val prayer = calculatePrayer(attacker)

        val damage: Float = max(1f, amount * (1f + items + prayer))

        return attacker.func_70681_au().nextInt(damage.toInt()) + 1f
    }

    private fun calculatePrayer(attacker: LivingEntity): Float {
        return 0f
    }
}
