/*
 * Maps each item to a MassProvider that computes a stack's mass; the first registration for an
 * item wins, and items with no provider weigh 0.0.
 */
package com.teltavel.rsmc.item.data.mass

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

object ItemMasses {
    private val itemMass: MutableMap<Item, MassProvider> = HashMap()

    fun setMass(item: Item, provider: MassProvider) {
        itemMass.putIfAbsent(item, provider)
    }

    fun getMass(stack: ItemStack): Double {
        val provider = itemMass[stack.item]
        return provider?.getMass(stack) ?: 0.0
    }
}
