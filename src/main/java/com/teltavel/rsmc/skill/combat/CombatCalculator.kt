/*
 * Works out combat numbers for living entities: summed equipment bonuses per skill, whether one
 * entity may fight another, and the chance an attack lands. Hit chance combines each side's
 * effective skill level with worn bonuses from getTotalWorn and with fighting-style values. The
 * object holds no state of its own.
 */
package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand
import kotlin.math.exp

object CombatCalculator {
    /**
     * A held item counts only when its weaponDetails accept that hand; otherwise the empty stack
     * takes its place. A skill enters the result once any item gives it a nonzero value, so
     * bonuses that cancel out still appear with a total of zero.
     */
    fun getWornStats(entity: LivingEntity): List<Pair<SkillBase, Int>> {
        val stats = HashMap<SkillBase, Int>()
        val equipment = entity.rsmc.equipment.inventory
        val items = arrayOf(
            entity.func_184582_a(EquipmentSlotType.HEAD),
            entity.func_184582_a(EquipmentSlotType.CHEST),
            entity.func_184582_a(EquipmentSlotType.LEGS),
            entity.func_184582_a(EquipmentSlotType.FEET),
            entity.func_184586_b(Hand.MAIN_HAND).takeIf{ it.weaponDetails?.isValidFor(it, Hand.MAIN_HAND) == true} ?: ItemStack.field_190927_a,
            entity.func_184586_b(Hand.OFF_HAND).takeIf{ it.weaponDetails?.isValidFor(it, Hand.OFF_HAND) == true } ?: ItemStack.field_190927_a,
            equipment.cape,
            equipment.gloves,
            equipment.neck,
            equipment.hand,
            equipment.ammo,
        )
        for (item in items) {
            val stat = item.itemStats ?: continue
            for (skill in Skills.skills) {
                val value = stat.get(skill, item)
                if (value != 0) {
                    stats[skill] = (stats[skill] ?: 0) + value
                }
            }
        }
        // Sorting by statIndex gives a fixed order, since the HashMap's iteration order is
        // unspecified.
        return stats.toList().sortedBy { it.first.statIndex }
    }

    fun getTotalWorn(entity: LivingEntity, base: SkillBase): Int {
        return entity.rsmc.equipment.getTotalWorn(entity, base)
    }

    fun canAttackerFight(attacker: LivingEntity, victim: LivingEntity): Boolean {
        // Only a player attacking an entity whose persistent data has the WasSpawned flag set is
        // refused; every other pairing may fight.
        return if (attacker is PlayerEntity && victim.persistentData.func_74767_n("WasSpawned")) {
            false
        } else true
    }

    /**
     * The result is the product of two logistic curves, each between 0 and 1. One uses the level
     * gap with scale 20, and the other uses the worn-bonus gap plus twice the fighting-style gap
     * with scale 50. Equal sides give 0.5 × 0.5 = 0.25, while an attacker 20 levels ahead with
     * equal gear gets about 0.731 × 0.5 ≈ 0.37.
     */
    fun calcHitChance(attacker: LivingEntity, victim: LivingEntity, combatType: CombatType): Double {
        val atkSkill = attacker.rsmc.skills.getSkill(combatType.accuracySkill).effectiveLevel
        val defSkill = victim.rsmc.skills.getSkill(combatType.protectiveSkill).effectiveLevel

        val atkStatEquip = getTotalWorn(attacker, combatType.accuracySkill)
        val defStatEquip = getTotalWorn(victim, combatType.protectiveSkill)

        val atkFightStyleAcc = attacker.rsmc.equipment.fightingStyle.accuracy
        val defFightStyleDef = victim.rsmc.equipment.fightingStyle.defense

        val atkPrayerAcc = 0
        val defPrayerAcc = 0

        val num = 1.0
        val curveDivisor = 20.0
        val baseCurve = num / (1 + exp(-(atkSkill - defSkill) / curveDivisor))

        val t1v2AtkStyleBonus = 2
        val accStat = atkStatEquip - defStatEquip
        val t1v2StyleDiff = t1v2AtkStyleBonus * (atkFightStyleAcc - defFightStyleDef)
        val t3AtkPrayer = 125 * (atkPrayerAcc - defPrayerAcc)
        val statCurveDivisor = 50.0
        val divisor = -(accStat + (t1v2StyleDiff) + t3AtkPrayer)
        val statCurve = num / (1 + exp(divisor / statCurveDivisor))

        return baseCurve * statCurve
    }

    fun calculateShouldHit(attacker: LivingEntity): Double {
        // A uniform draw in [0, 1) from the attacker's own random generator.
        return attacker.func_70681_au().nextDouble()
    }
}
