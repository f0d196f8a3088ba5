package com.teltavel.rsmc.skill.combat.weapondetail

import net.minecraft.item.ItemStack
import net.minecraft.util.Hand

/**
 * A weapon for the main hand; one-handed weapons are also valid in the off hand
 */
class StaticWeaponDetails(private val twoHanded: Boolean, private val attackTime: Long) : WeaponDetails {
    override fun isValidFor(stack: ItemStack, hand: Hand) = hand == Hand.MAIN_HAND || !twoHanded
    override fun getMeleeAttackTime(stack: ItemStack) = attackTime
    override fun isTwoHanded(stack: ItemStack) = twoHanded
}
