package com.teltavel.rsmc.item

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/* An item whose trim colour can be set (NBT "trimColor") */
interface DecoratableItem {
    /**
     * Gives the item that a decorated stack is built on.
     */
    fun getBaseItem(stack: ItemStack): Item
}
