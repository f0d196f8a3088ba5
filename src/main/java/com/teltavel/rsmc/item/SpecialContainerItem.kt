/*
 * Declares one callback, useContainerItem, which implementing items run against a given stack.
 */
package com.teltavel.rsmc.item

import net.minecraft.item.ItemStack

interface SpecialContainerItem {
    fun useContainerItem(stack: ItemStack)
}
