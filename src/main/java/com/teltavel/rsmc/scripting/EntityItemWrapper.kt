/*
 * Wraps an ItemEntity for scripts with the tags entity and item. getItem wraps the result of
 * func_92059_d in a new ItemWrapper on every call.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.entity.item.ItemEntity

class EntityItemWrapper(private val item: ItemEntity) : EntityWrapper(item) {
    override fun getTags(): Array<String> =
        arrayOf(
            "entity",
            "item",
        )

    override fun getItem(): ItemWrapper {
        val stack = item.func_92059_d()
        return ItemWrapper(stack)
    }
}
