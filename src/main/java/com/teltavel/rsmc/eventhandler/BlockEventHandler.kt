/*
 * Reacts to Forge block break and place events. A break first awards mining XP on the server, then
 * checks any construction data stored at the position. If that data names a different player, the
 * break is canceled; otherwise the data is removed. A placement by a living entity can bury
 * dropped items when soft ground fills a hole, passing them to their burial handlers.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.buriable.BurialHandler
import com.teltavel.rsmc.item.buriable.BurialHandlers
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.world.getConstructionData
import com.teltavel.rsmc.world.removeConstructionData
import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.ItemEntity
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.IWorld
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object BlockEventHandler
{
    @SubscribeEvent
    fun breakBlock(e: BlockEvent.BreakEvent)
    {
        // XP is awarded before the ownership check, so it is granted even when the break is
        // canceled below.
        handleVanillaMining(e)

        val world = e.world
        val pos = e.pos

        world.getConstructionData(pos)?.apply {
            val player = e.player
            if (contains("player"))
            {
                // The stored owner is compared with the breaker's profile UUID in string form.
                val ownerId = this.getString("player")
                val profile = player.gameProfile
                if (ownerId != profile.id.toString())
                {
                    // The message is sent only on the server, but the break is canceled on both
                    // sides.
                    if (!world.isRemote)
                    {
                        player.sendMessage(TranslationTextComponent("info.construction.not_your_block"))
                    }
                    e.isCanceled = true
                    return
                }
            }

            // Reached when no owner is recorded or the breaker is the owner.
            world.removeConstructionData(e.pos)
        }
    }

    private fun handleVanillaMining(e: BlockEvent.BreakEvent)
    {
        if (e.world.isRemote) return

        if (ItemLibrary.quarryBlocks.contains(e.state.block))
        {
            e.player.getRsmc().skills.getSkill(Skills.MINING).addXP(1.0, e.player)
        }
    }

    @SubscribeEvent
    fun placeBlock(e: BlockEvent.EntityPlaceEvent)
    {
        tryBuryItems(e)
    }

    private fun tryBuryItems(event: BlockEvent.EntityPlaceEvent)
    {
        // Placements by non-living entities, or with no entity, never bury anything.
        val entity = event.entity as? LivingEntity ?: return
        val placedBlock = event.placedBlock
        val block = placedBlock.block
        if (!block.isSoftGround()) return
        val world = event.world
        val pos = event.pos
        // The placed block itself is the centre of the 3x3 ring checked by isHole, so it must also
        // be soft ground.
        if (!world.isHole(pos)) return
        // This box spans exactly the one-block cube at pos.
        val aabb = AxisAlignedBB(pos, pos.add(1, 1, 1))
        val itemEntities = world.getEntityItemsInBox(aabb)
        itemEntities.forEach { (handler, items) ->
            handler.onBuried(world, pos, entity, items)
        }
    }

    private fun IWorld.getEntityItemsInBox(box: AxisAlignedBB): Map<BurialHandler, List<ItemEntity>>
    {
        val entities = getEntitiesWithinAABB(ItemEntity::class.java, box)

        // Items are grouped so that each handler gets a single onBuried call with all of its
        // items. Items whose type has no handler are left out.
        val ret = hashMapOf<BurialHandler, MutableList<ItemEntity>>()

        entities.forEach {
            BurialHandlers.getHandler(it.item.item)?.let { handler ->
                ret.getOrPut(handler) { mutableListOf() }.add(it)
            }
        }
        return ret
    }

    // Soft ground below and across the 3x3 area at the placed level
    private fun IWorld.isHole(pos: BlockPos): Boolean
    {
        val below = getBlockState(pos.down())
        if (!below.block.isSoftGround()) return false
        // This checks 9 positions: offsets -1..1 on x and z at the same height, including pos.
        for (i in -1..1)
            for (k in -1..1)
            {
                val blockAt = getBlockState(pos.add(i, 0, k))
                if (!blockAt.block.isSoftGround()) return false
            }

        return true
    }

    // Soft ground means the eight compost blocks plus dirt, grass block and sand.
    private fun Block.isSoftGround() = this == ItemLibrary.block_compost_normal ||
            this == ItemLibrary.block_compost_immune ||
            this == ItemLibrary.block_compost_mega ||
            this == ItemLibrary.block_compost_potent ||
            this == ItemLibrary.block_compost_rapid ||
            this == ItemLibrary.block_compost_super ||
            this == ItemLibrary.block_compost_swift ||
            this == ItemLibrary.block_compost_ultra ||
            this == Blocks.DIRT || this == Blocks.GRASS_BLOCK || this == Blocks.SAND
}
