/*
 * A block that drops itself when broken, owns a TileEntityArtisanTable, and on right-click has the
 * server open that tile entity's container for the player. Opening goes through Forge's
 * NetworkHooks with the block position, which Forge writes into the open-screen packet.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.TileEntityArtisanTable
import com.teltavel.rsmc.skill.SkillRequirements

import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraftforge.fml.network.NetworkHooks

class BlockArtisanTable(properties: Block.Properties) : BlockAutoInject(properties, SkillRequirements()) {
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        return listOf(ItemStack(this))
    }

    override fun func_220051_a(
        state: BlockState,
        worldIn: World,
        pos: BlockPos,
        player: PlayerEntity,
        handIn: Hand,
        hit: BlockRayTraceResult
    ): Boolean {

        // Returning true on the client marks the click as handled there too, while only the server
        // opens the container.
        if (worldIn.field_72995_K) {
            return true
        } else {
            val tileEntity = worldIn.func_175625_s(pos)
            // If the tile entity at pos is missing or of another type, nothing opens but the click
            // still counts as handled.
            if (tileEntity is TileEntityArtisanTable) {
                // Reached only on the server world, where players are ServerPlayerEntity, the type
                // openGui needs.
                val playerEntity = player as ServerPlayerEntity
                NetworkHooks.openGui(playerEntity, tileEntity, pos)
            }
            return true
        }
    }

    override fun func_180664_k(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT_MIPPED
    }

    override fun hasTileEntity(state: BlockState): Boolean {
        return true
    }

    override fun createTileEntity(state: BlockState, world: IBlockReader): TileEntity? {
        return TileEntityArtisanTable()
    }
}
