package com.teltavel.rsmc.skill.combat.itemstat

import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.item.ItemStack

/**
 * The same bonuses for every stack of the item
 */
class StaticItemStats : ItemStats {
    private val stats = HashMap<SkillBase, Int>()

    fun set(skill: SkillBase, value: Int) {
        stats[skill] = value
    }

    override fun get(skill: SkillBase, stack: ItemStack): Int = stats[skill] ?: 0
}
