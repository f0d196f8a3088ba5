package com.teltavel.rsmc.skill.combat.itemstat

import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.item.ItemStack

/**
 * The bonus an item gives to each skill while worn or wielded
 */
interface ItemStats {
    fun get(skill: SkillBase, stack: ItemStack): Int
}
