/*
 * Cancelable event for an entity making fire at a world position, with a cooldown that listeners
 * can change.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class MakeFireEvent(
    entity: LivingEntity,
    val world: World,
    val pos: BlockPos,
    var cooldown: Long
) : RSMCEntityEvent(entity) {
    /**
     * Always returns true, so this event can be cancelled.
     */
    override fun isCancelable(): Boolean {
        return true
    }
}
