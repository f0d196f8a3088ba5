/*
 * A function object that adds one handler's matching item count to a shared running total, so one
 * counter can be applied across many handlers.
 */
package com.teltavel.rsmc.util

import java.util.concurrent.atomic.AtomicReference
import net.minecraft.item.ItemStack
import net.minecraftforge.items.IItemHandler

internal class InventoryUtilsGetItemCountClosure(
        private val count: AtomicReference<Int?>,
        private val stack: ItemStack,
        private val searchAll: Boolean
) : (IItemHandler) -> Unit {
    /**
     * A null total is treated as 0, so the first handler starts the sum and each later handler
     * adds to it.
     */
    override fun invoke(handler: IItemHandler) { count.set((count.get() ?: 0) + InventoryUtils.getItemCount(handler, stack, searchAll)) }
}
