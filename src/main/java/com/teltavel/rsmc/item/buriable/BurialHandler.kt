package com.teltavel.rsmc.item.buriable

import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.ItemEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Burial logic for one item, looked up in BurialHandlers by the buried item.
 */
interface BurialHandler {
    /** Called when [itemEntities] have been buried at [pos] in world [world], by [entity]. */
    fun onBuried(world: IWorld, pos: BlockPos, entity: LivingEntity, itemEntities: List<ItemEntity>)
}
