/*
 * Implements a leaves block gated by skill requirements. Players failing them get -1 from the
 * break-speed override, with the failure text shown at most about once a second. On harvest, the
 * server asks the DropProvider for drops, applies the requirements scaled by the first stack's
 * count and puts every stack into the player's inventory.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.DropProvider
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.block.BlockState
import net.minecraft.block.LeavesBlock
import net.minecraft.item.ItemStack
import net.minecraft.stats.Stats
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraft.entity.player.PlayerEntity

class BlockHarvestLeaves(properties: Properties, private val requirements: SkillRequirements, private val dropProvider: DropProvider) : LeavesBlock(properties) {
    override fun func_180647_a(state: BlockState, player: PlayerEntity, worldIn: IBlockReader, pos: BlockPos): Float {
        val req = requirements.getFailedRequirement(player)
        if (req != null) {
            val key = "LastNotify.farming"
            val time = System.currentTimeMillis()
            // persistentData keeps the last notification time in ms; notified at 5000, a hit at
            // 5600 returns -1 silently, while at 6000 the gap of 1000 is no longer below 1000, so
            // the text is sent again.
            if (time - player.persistentData.func_74763_f(key) < 1000) return -1f
            player.persistentData.func_74772_a(key, time)

            // The timestamp is stored on both sides, but the message is sent only on the client.
            if (player.field_70170_p.field_72995_K) {
                player.func_145747_a(req.failureText)
            }
            return -1f
        }
        return super.func_180647_a(state, player, worldIn, pos)
    }

    override fun func_180657_a(worldIn: World, player: PlayerEntity, pos: BlockPos, state: BlockState, te: TileEntity?, stack: ItemStack) {
        // These two calls run before the client-side return, so both sides perform them.
        player.func_71029_a(Stats.field_188065_ae.func_199076_b(this))
        player.func_71020_j(0.005f)

        // Return if in client side
        if(worldIn.field_72995_K) {
            return
        }

        val items = dropProvider.getDrops(player, worldIn, pos, state)
        // The first stack's count is passed as the amount, so the provider must return at least
        // one stack; an empty list makes items[0] throw.
        requirements.applyAll(player, items[0].func_190916_E())

        items.forEach { item ->
            dropItem(player, item)
        }
    }

    /**
     * Drops go through InventoryUtils.addPlayerItem rather than being spawned in the world.
     */
    private fun dropItem(player: PlayerEntity, item: ItemStack) {
        InventoryUtils.addPlayerItem(player, item, true)
    }

}
