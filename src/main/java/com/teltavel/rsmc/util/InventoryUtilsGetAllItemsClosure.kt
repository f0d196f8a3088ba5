/*
 * Wraps InventoryUtils.getAllItems as a reusable function object, always passing false as its
 * second argument.
 */
package com.teltavel.rsmc.util

import net.minecraft.item.ItemStack
import net.minecraftforge.items.IItemHandler

internal object InventoryUtilsGetAllItemsClosure : (IItemHandler) -> List<ItemStack> {
    override fun invoke(handler: IItemHandler): List<ItemStack> = InventoryUtils.getAllItems(handler, false)
}
