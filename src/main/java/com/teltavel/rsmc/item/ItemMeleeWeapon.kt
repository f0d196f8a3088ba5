/*
 * A weapon that loses 1 durability on each hit. When it runs out, it breaks with the main-hand
 * break effect.
 */
package com.teltavel.rsmc.item

import net.minecraft.entity.LivingEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class ItemMeleeWeapon(properties: Properties) : Item(properties) {
	override fun func_77644_a(stack: ItemStack, target: LivingEntity, attacker: LivingEntity): Boolean {
		stack.func_222118_a(1, attacker) { it.func_213361_c(EquipmentSlotType.MAINHAND) }
		return true
	}
}
