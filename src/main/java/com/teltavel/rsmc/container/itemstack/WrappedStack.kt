/*
 * Lets slots read and set an amount and a cap in the same way for real and virtual stacks.
 */
package com.teltavel.rsmc.container.itemstack

import net.minecraft.item.ItemStack

interface WrappedStack {
    val stack: ItemStack

    var count: Int

    val maxSlotCount : Int

    fun toRealStack(): WrappedStack
    fun toVirtualStack(): WrappedStack
}
