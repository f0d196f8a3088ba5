/*
 * Every other skill, and a null wood, gets 0; ElementalStaffItemStats calls woodStat too.
 */
package com.teltavel.rsmc.skill.combat.itemstat

import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack
import kotlin.math.floor

/**
 * Magic accuracy and will from the staff's wood, scaled like the bows of that wood
 */
object StaffItemStats : ItemStats {
    override fun get(skill: SkillBase, stack: ItemStack): Int = woodStat(ItemStaff.getWood(stack), skill)

    internal fun woodStat(wood: WoodItemKit<*>?, skill: SkillBase): Int {
        wood ?: return 0
        // Tier 2 gives factor 1.5: magic floor(22.5) + 5 = 27, will 15 + 5 = 20; tier 1 gives 5
        // each.
        val factor = (wood.tierValue - 1.0) * 1.5
        return when (skill) {
            Skills.MAGIC -> floor(factor * 15.0).toInt() + 5
            Skills.WILL -> floor(factor * 10.0).toInt() + 5
            else -> 0
        }
    }
}
