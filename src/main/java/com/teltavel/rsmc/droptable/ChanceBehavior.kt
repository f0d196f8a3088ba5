/*
 * Rolls `rolls` times; each roll passes with probability `chance`, then adds the items of one
 * weighted-random drop. For example, rolls 3 and chance 0.5 average 1.5 drops, and a null pick
 * adds nothing.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import net.minecraft.item.ItemStack
import java.util.Random

class ChanceBehavior(private val rolls: Int, private val chance: Double) :
    DropTableBehavior {
    override fun getDrops(random: Random, drops: Collection<WeightedObject<Drop>>): Collection<ItemStack> {
        val ret = ArrayList<ItemStack>()

        for(i in 0 until rolls) {
            if(random.nextDouble() >= chance) continue

            ret.addAll(WeightedObjects.getRandomItem(random, drops)?.theObject?.getItems(random) ?: continue)
        }

        return ret
    }
}
