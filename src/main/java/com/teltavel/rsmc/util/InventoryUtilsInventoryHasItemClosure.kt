/*
 * Wraps InventoryUtils.inventoryHasItem for one fixed stack as a function object, always passing
 * false as the last argument.
 */
package com.teltavel.rsmc.util

import net.minecraft.item.ItemStack
import net.minecraftforge.items.IItemHandler

internal class InventoryUtilsInventoryHasItemClosure(private val stack: ItemStack) : (IItemHandler) -> Boolean {
    override fun invoke(handler: IItemHandler): Boolean = InventoryUtils.inventoryHasItem(handler, stack, false)
}
