/*
 * Reports a block built with a hammer at a world position; listeners may change the hits and exp
 * values or cancel the construction.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class BlockConstructedEvent(
    entity: LivingEntity,
    val hammer: ItemStack,
    var hits: Int,
    var exp: Double,
    val world: World,
    val pos: BlockPos,
) : RSMCEntityEvent(entity) {

    /**
     * Returning true lets Forge listeners call setCanceled on this event.
     */
    override fun isCancelable(): Boolean {
        return true
    }
}
