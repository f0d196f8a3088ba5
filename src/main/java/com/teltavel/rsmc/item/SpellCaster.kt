/*
 * Adds spell needs to right-click attack timing: a stack's skill requirements and a rune-consuming
 * hook.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

interface SpellCaster : RightClickAttackProvider {
    fun getRequirements(stack: ItemStack): SkillRequirements
    /**
     * The runes list is mutable, so implementations may change what the caller passed in.
     */
    fun reduceRunes(stack: ItemStack, caster: LivingEntity, runes: MutableList<ItemStack>)
}
