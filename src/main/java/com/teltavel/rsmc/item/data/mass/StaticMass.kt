/*
 * Gives every stack the same fixed mass, whatever the stack holds.
 */
package com.teltavel.rsmc.item.data.mass

import net.minecraft.item.ItemStack

class StaticMass(private val value: Double) : MassProvider {
    override fun getMass(stack: ItemStack) = value
}
