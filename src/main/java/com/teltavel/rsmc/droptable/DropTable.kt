/*
 * Pairs a fixed weighted drop collection with a behavior; getDrops forwards both, plus the
 * caller's Random, so the behavior alone decides what drops.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.util.WeightedObject
import java.util.Random
import net.minecraft.item.ItemStack

class DropTable(
    private val drops: Collection<WeightedObject<Drop>>,
    private val behavior: DropTableBehavior) : PluginObject {
    fun getDrops(random: Random): Collection<ItemStack> {
        return behavior.getDrops(random, drops)
    }
}
