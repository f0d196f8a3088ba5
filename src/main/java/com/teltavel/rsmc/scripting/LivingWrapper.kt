package com.teltavel.rsmc.scripting

import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack
import kotlin.math.floor

/**
 * A living entity for scripts; it has no inventory, so item queries find nothing and given items are dropped
 */
open class LivingWrapper(val living: LivingEntity) : EntityWrapper(living) {
    open fun getItemInSlot(slot: Int) = ItemWrapper(ItemStack.field_190927_a)

    open fun setItemInSlot(slot: Int, stack: ItemWrapper) {
    }

    open fun hasItem(wrapper: ItemWrapper): Boolean = false

    open fun getItemCount(wrapper: ItemWrapper): Int = 0

    open fun giveItem(stack: ItemWrapper) {
        living.func_199701_a_(stack.stack)
    }

    open fun consumeItem(item: ItemWrapper): Boolean = false

    open fun consumeItemAmount(stack: ItemWrapper, amt: Int) {
    }

    /**
     * The block the entity stands in
     */
    open fun getSpawn(): IntArray = intArrayOf(floor(x).toInt(), floor(y).toInt(), floor(z).toInt())

    override fun getTags(): Array<String> = arrayOf("entity", "living")
}
