/*
 * Equipment details fixed at construction: every stack gets the same requirements object and the
 * combat type passed in, which may be null.
 */
package com.teltavel.rsmc.skill.combat.equipmentdetail

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.item.ItemStack

class StaticEquipmentDetails(private val requirements: SkillRequirements, override val combatType: CombatType?): EquipmentDetails {
    override fun getEquipRequirements(stack: ItemStack): SkillRequirements = requirements
}
