package com.teltavel.rsmc.skill.combat

import com.teltavel.rsmc.skill.combat.equipmentdetail.EquipmentDetails
import com.teltavel.rsmc.skill.combat.itemstat.ItemStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/**
 * Keyed by Item, not ItemStack, so every stack of an item shares one entry. Lookups give null for
 * items never registered.
 */
private val equipment = HashMap<Item, EquipmentDetails>()
private val weapons = HashMap<Item, WeaponDetails>()
private val stats = HashMap<Item, ItemStats>()

/**
 * Adds [WeaponDetails] to [this].
 * This will replace any [WeaponDetails] already assigned.
 */
fun Item.addWeaponDetails(details: WeaponDetails) { weapons[this] = details }

/**
 * Gets the [WeaponDetails] of [this].
 */
val ItemStack.weaponDetails: WeaponDetails? get() = weapons[this.func_77973_b()]

/**
 * Adds [EquipmentDetails] to [this].
 * This will replace any [EquipmentDetails] already assigned.
 */
fun Item.addEquipmentDetails(details: EquipmentDetails) { equipment[this] = details }

/**
 * Gets the [EquipmentDetails] of [this].
 */
val ItemStack.equipmentDetails: EquipmentDetails? get() = equipment[this.func_77973_b()]

/**
 * Adds [ItemStats] to [this].
 * This will replace any [ItemStats] already assigned.
 */
fun Item.addItemStats(itemStats: ItemStats) { stats[this] = itemStats }

/**
 * Gets the [ItemStats] of [this].
 */
val ItemStack.itemStats: ItemStats? get() = stats[this.func_77973_b()]
