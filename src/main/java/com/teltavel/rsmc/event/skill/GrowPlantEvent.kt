/*
 * Reports a plant block growing at a world position; all fields are read-only, so listeners can
 * only cancel it, and the class is open.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.block.Block
import net.minecraft.entity.LivingEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

open class GrowPlantEvent(
    entity: LivingEntity,
    val world: World,
    val pos: BlockPos,
    val plant: Block,
) : RSMCEntityEvent(entity) {
    override fun isCancelable(): Boolean {
        return true
    }
}
