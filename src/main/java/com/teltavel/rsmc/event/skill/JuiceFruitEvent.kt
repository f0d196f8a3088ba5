/*
 * Holds the fruit, result and water stacks plus a cooldown for juicing; listeners may swap any of
 * them or cancel.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

class JuiceFruitEvent(
    entity: LivingEntity,
    var fruit: ItemStack,
    var result: ItemStack,
    var water: ItemStack,
    var cooldown: Long,
) : RSMCEntityEvent(entity) {

    override fun isCancelable(): Boolean {
        return true
    }
}
