/*
 * Derives a staff's equip requirement from the wood ItemStaff reads off the stack: Magic at that
 * wood's level, or an empty SkillRequirements when no wood is found.
 */
package com.teltavel.rsmc.skill.combat.equipmentdetail

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack

object StaffEquipmentDetails: EquipmentDetails {
    override fun getEquipRequirements(stack: ItemStack): SkillRequirements =
        ItemStaff.getWood(stack)?.let {
            SkillRequirements().require(Skills.MAGIC, it.level)
        } ?: SkillRequirements()
}
