/*
 * Posted before ashes are scattered. Listeners may cancel it or change amount, the most that will
 * then be taken from the stack.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class ScatterAshesEvent(
    entity: LivingEntity,
    val world: IWorld,
    val pos: BlockPos,
    var amount: Int,
) : RSMCEntityEvent(entity) {
    override fun isCancelable(): Boolean {
        return true
    }
}
