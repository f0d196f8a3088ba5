package com.teltavel.rsmc.skill.combat.weapondetail

import net.minecraft.item.ItemStack
import net.minecraft.util.Hand

interface WeaponDetails {
    /** whether the stack counts as a weapon when held in [hand] */
    fun isValidFor(stack: ItemStack, hand: Hand): Boolean
    /** milliseconds between melee attacks */
    fun getMeleeAttackTime(stack: ItemStack): Long
    fun isTwoHanded(stack: ItemStack): Boolean
}
