package com.teltavel.rsmc.item.buriable

import net.minecraft.item.Item

/**
 * Maps items to burial handlers; registering an item again replaces its handler, unknown items
 * give null.
 */
object BurialHandlers {
    private val items = hashMapOf<Item, BurialHandler>()

    fun registerItem(item: Item, handler: BurialHandler) {
        items[item] = handler
    }

    fun getHandler(item: Item): BurialHandler? = items[item]
}
