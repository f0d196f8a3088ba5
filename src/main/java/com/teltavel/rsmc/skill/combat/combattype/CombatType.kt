/*
 * Describes one style of combat by its accuracy, power, defensive and protective skills plus an
 * experience rate. It rolls damage from the attacker's power level, fighting-style power and worn
 * power bonus.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.CombatCalculator
import net.minecraft.entity.LivingEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

open class CombatType(val name: String, val accuracySkill: SkillBase, val powerSkill: SkillBase, val defensiveSkill: SkillBase, val protectiveSkill: SkillBase, val experience: Double) {
    fun getDisplayName(): ITextComponent {
        return TranslationTextComponent("combat.${name}")
    }

    /**
     * Calculates the damage an [attacker] will do to a [victim], Not mitigated for block/parry.
     */
    open fun calculateDamage(attacker: LivingEntity, victim: LivingEntity, amount: Float): Float {
        val baseLevel = attacker.rsmc.skills.getSkill(powerSkill).effectiveLevel.toFloat()
        val prayerBonus = calculatePrayer(attacker)
        val effectiveStrength = (baseLevel * (1.0F + prayerBonus)) + 8 + attacker.rsmc.equipment.fightingStyle.power.toFloat()

        val penalty = CombatCalculator.getTotalWorn(attacker, powerSkill).toFloat()

        // The roll is uniform from 1 to the cap. For example, level 10 with style power 0 gives
        // effectiveStrength 18, and a worn bonus of 16 adds 18 × 16 / 32 = 9, so the cap is 5 + 18
        // + 9 = 32. The max with 1 keeps the bound passed to nextInt positive.
        return attacker.func_70681_au().nextInt(Math.max(1f, 5 + effectiveStrength + (effectiveStrength * penalty / 32)).toInt()) + 1f
    }

    private fun calculatePrayer(attacker: LivingEntity): Float {
        return 0.0f
    }
}
