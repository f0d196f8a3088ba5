/*
 * Computes the mass of a given item stack for ItemMasses lookups.
 */
package com.teltavel.rsmc.item.data.mass

import net.minecraft.item.ItemStack

interface MassProvider {
    fun getMass(stack: ItemStack): Double
}
