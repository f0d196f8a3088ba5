package com.teltavel.rsmc.droptable

import net.minecraft.item.ItemStack
import java.util.Random
import kotlin.math.min
import kotlin.random.asKotlinRandom

data class Drop(private val item: ItemStack, private val range: IntRange) {
    fun getItems(random: Random): List<ItemStack> {
        // An empty range throws here. A range reaching zero or below can produce an empty list.
        var count = range.random(random.asKotlinRandom())
        val max = item.func_77976_d()

        val ret = mutableListOf<ItemStack>()

        // Split the rolled amount into stacks no larger than the item's max stack size
        while(count > 0) {
            val toAdd = item.func_77946_l()
            // With max 64 and a roll of 100, this yields stacks of 64 and then 36.
            toAdd.func_190920_e(min(max, count))
            count -= toAdd.func_190916_E()
            ret.add(toAdd)
        }

        return ret
    }
}
