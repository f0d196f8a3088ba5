/*
 * Builds the equip requirement for an elemental staff stack: a Magic level equal to the level
 * ItemElementalStaff reports for that stack.
 */
package com.teltavel.rsmc.skill.combat.equipmentdetail

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack

object ElementalStaffEquipmentDetails : EquipmentDetails {
    override fun getEquipRequirements(stack: ItemStack): SkillRequirements =
        SkillRequirements().require(Skills.MAGIC, ItemElementalStaff.getLevel(stack))
}
