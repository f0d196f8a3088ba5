package com.teltavel.rsmc.skill.combat.itemstat

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack

/**
 * A staff's wood stats plus a tenth of the rune's level to magic and will
 */
object ElementalStaffItemStats : ItemStats {
    override fun get(skill: SkillBase, stack: ItemStack): Int {
        val tag = stack.func_77978_p()
        val woodStat = StaffItemStats.woodStat(ItemElementalStaff.getWood(tag), skill)
        val rune = ItemElementalStaff.getRune(tag) ?: return woodStat
        return when (skill) {
            Skills.MAGIC, Skills.WILL -> woodStat + rune.level / 10
            else -> woodStat
        }
    }
}
