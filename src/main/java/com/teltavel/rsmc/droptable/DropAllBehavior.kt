/*
 * Ignores the weights: every drop in the collection is rolled once, and all the resulting stacks
 * are joined in collection order.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.util.WeightedObject
import java.util.Random
import net.minecraft.item.ItemStack

object DropAllBehavior : DropTableBehavior {
    override fun getDrops(
        random: Random,
        drops: Collection<WeightedObject<Drop>>
    ): Collection<ItemStack> {
        return drops.flatMap { it.theObject.getItems(random) }
    }
}
