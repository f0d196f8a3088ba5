/*
 * Contract for equipment data: the skill requirements to equip a given stack, and a combat type
 * that is null unless an implementer overrides it.
 */
package com.teltavel.rsmc.skill.combat.equipmentdetail

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.item.ItemStack

interface EquipmentDetails {
    fun getEquipRequirements(stack: ItemStack): SkillRequirements
    val combatType: CombatType?
        get() = null
}
