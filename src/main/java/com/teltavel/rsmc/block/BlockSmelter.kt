/*
 * Defines a block that can face in any direction and owns a TileEntitySmelter. When placed, it
 * turns toward the player. Using it on the server opens the smelter's screen over the network for
 * that block position, while on the client the use only counts as handled. A new tile entity is
 * created for each placed block.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.TileEntitySmelter
import net.minecraft.block.Block
import net.minecraft.block.BlockRenderType
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.BlockItemUseContext
import net.minecraft.state.StateContainer
import net.minecraft.state.properties.BlockStateProperties
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraftforge.fml.network.NetworkHooks

class BlockSmelter(properties: Block.Properties) : Block(properties) {
    override fun getRenderType(state: BlockState): BlockRenderType {
        return BlockRenderType.MODEL
    }

    init {
        // The facing property already exists here, because fillStateContainer adds it while the
        // base constructor runs.
        defaultState = defaultState.with(BlockStateProperties.FACING, Direction.NORTH)
    }

    override fun fillStateContainer(builder: StateContainer.Builder<Block, BlockState>) {
        super.fillStateContainer(builder)
        builder.add(BlockStateProperties.FACING)
    }

    override fun getRenderLayer(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT_MIPPED
    }

    override fun getStateForPlacement(context: BlockItemUseContext): BlockState? {
        // Takes the opposite of the player's horizontal facing, so the front points back at the
        // player.
        return defaultState.with(BlockStateProperties.FACING, context.placementHorizontalFacing.opposite)
    }

    override fun onBlockActivated(
        state: BlockState,
        worldIn: World,
        pos: BlockPos,
        player: PlayerEntity,
        handIn: Hand,
        hit: BlockRayTraceResult
    ): Boolean {
        if (worldIn.isRemote) {
            // Returning true on the client counts the click as handled, so no other action runs.
            return true
        } else {
            val tileEntity = worldIn.getTileEntity(pos)
            val smelter = tileEntity as? TileEntitySmelter
            if (smelter != null) {
                // This branch only runs on the server, where the player is a ServerPlayerEntity;
                // if the block entity is not a smelter, nothing opens.
                NetworkHooks.openGui(player as ServerPlayerEntity, smelter, pos)
            }
        }
        return true
    }

    override fun hasTileEntity(state: BlockState): Boolean {
        return true
    }

    override fun createTileEntity(state: BlockState?, world: IBlockReader?): TileEntitySmelter {
        return TileEntitySmelter()
    }
}
