/*
 * Wraps InventoryUtils.getItems for one fixed stack as a function object, always passing false as
 * the last argument.
 */
package com.teltavel.rsmc.util

import net.minecraft.item.ItemStack
import net.minecraftforge.items.IItemHandler

internal class InventoryUtilsGetItemsClosure(private val stack: ItemStack) : (IItemHandler) -> List<ItemStack> {
    override fun invoke(handler: IItemHandler): List<ItemStack> = InventoryUtils.getItems(handler, stack, false)
}
