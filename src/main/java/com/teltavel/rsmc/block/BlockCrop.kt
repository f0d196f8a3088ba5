package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.DropProvider
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.stats.Stats
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockReader
import net.minecraft.world.World

/**
 * A block that is used for harvesting plant products using skills.
 *
 * @property dropProvider Item drops to spawn when the block is broken
 */
class BlockCrop(properties: Block.Properties, private val requirements: SkillRequirements,
                private val dropProvider: DropProvider
) : Block(properties) {

    override fun func_180664_k() = BlockRenderLayer.CUTOUT_MIPPED

    /**
     * Returns -1 whenever the player fails a skill requirement, so the block cannot be mined;
     * otherwise normal hardness applies.
     */
    override fun func_180647_a(
        state: BlockState, player: PlayerEntity, worldIn: IBlockReader,
        pos: BlockPos
    ): Float {
        val failed = requirements.getFailedRequirement(player)
        if (failed != null) {
            // Only notify the player at most once per second
            val notifyKey = "lastNotify.autoInject"
            val now = System.currentTimeMillis()
            // The stored value is the last notify time in milliseconds. A missing key reads as 0,
            // so the first failure always notifies.
            if (now - player.persistentData.func_74763_f(notifyKey) < 1000)
                return -1f
            player.persistentData.func_74772_a(notifyKey, now)
            // Only the client prints the message, but both sides record the timestamp.
            if (player.field_70170_p.field_72995_K)
                player.func_145747_a(failed.failureText)
            return -1f
        }
        return super.func_180647_a(state, player, worldIn, pos)
    }

    override fun func_180657_a(
        worldIn: World, player: PlayerEntity, pos: BlockPos, state: BlockState,
        te: TileEntity?, stack: ItemStack
    ) {
        player.func_71029_a(Stats.field_188065_ae.func_199076_b(this))

        // Increase the player's exhaustion
        player.func_71020_j(0.005f)

        if (!worldIn.field_72995_K) {
            // Drop the items!!!
            var drops = dropProvider.getDrops(player, worldIn, pos, state)
            // Notice that we have to do this BEFORE we drop the items!!!
            requirements.applyAll(player, drops[0].func_190916_E())
            drops.forEach {
                dropItem(player, it)
            }
        }

    }

    private fun dropItem(player: PlayerEntity, item: ItemStack) {
        InventoryUtils.addPlayerItem(player, item, true)
    }
}
