/*
 * Each function just reads the matching ItemStack extension property, so it gives null exactly
 * when that property does.
 */
package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.skill.combat.equipmentdetail.EquipmentDetails
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.item.ItemStack

// Function forms of the properties in CombatFunctions.kt
fun ItemStack.getEquipmentDetails(): EquipmentDetails? = equipmentDetails

fun ItemStack.getWeaponDetails(): WeaponDetails? = weaponDetails
