/*
 * Buries bones: the Prayer level sets how many bones one burial takes, a cancellable event can
 * change or veto that, then stacks are shrunk in list order with each bone's requirements applied.
 */
package com.teltavel.rsmc.item.buriable

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.item.ItemBones
import com.teltavel.rsmc.skill.Skills
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.ItemEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld
import net.minecraftforge.common.MinecraftForge

object BoneBurialHandler : BurialHandler {
    override fun onBuried(world: IWorld, pos: BlockPos, entity: LivingEntity, itemEntities: List<ItemEntity>) {
        // Integer division: level 25 gives 1 + 2 = 3 bones, level 9 gives 1.
        val amount = 1 + entity.getRsmc().skills.getSkill(Skills.PRAYER).effectiveLevel / 10

        val event = BuryBonesEvent(entity, world, pos, amount)
        if (MinecraftForge.EVENT_BUS.post(event)) return

        // Reads the amount back from the event, so listeners can change the quota.
        var remaining = event.amount
        itemEntities.forEach { itemEntity ->
            val stack = itemEntity.item
            val subtract: Int = stack.count.coerceAtMost(remaining)

            val requirements = (stack.item as? ItemBones)?.requirements
            requirements?.applyAll(entity, subtract)

            stack.shrink(subtract)
            remaining -= subtract
            // This return leaves onBuried from the inline forEach once the quota is used up.
            if (remaining == 0) return
        }
    }
}
