/*
 * Strategy that turns a weighted drop collection and a Random into item stacks.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.util.WeightedObject
import java.util.Random
import net.minecraft.item.ItemStack

interface DropTableBehavior {
    fun getDrops(random: Random, drops: Collection<WeightedObject<Drop>>): Collection<ItemStack>
}
