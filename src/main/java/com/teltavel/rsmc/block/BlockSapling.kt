/*
 * Defines a sapling block that grows through a stage property and then hands off to a tree
 * generator. Random ticks and bonemeal both go through grow, which first moves the stage from 0 to
 * the next value and on a later call asks Forge whether the tree may grow before running the
 * generator. Placement rules check the block below, and the block turns to air once that check
 * fails. Breaking it puts the sapling straight into the player's inventory on the server.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.util.InventoryUtils
import com.teltavel.rsmc.world.BlockGenerator
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.block.IGrowable
import net.minecraft.block.SaplingBlock
import net.minecraft.block.material.Material
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.state.StateContainer
import net.minecraft.stats.Stats
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.shapes.ISelectionContext
import net.minecraft.util.math.shapes.VoxelShape
import net.minecraft.world.IBlockReader
import net.minecraft.world.IWorld
import net.minecraft.world.IWorldReader
import net.minecraft.world.World
import net.minecraftforge.common.IPlantable
import net.minecraftforge.event.ForgeEventFactory

class BlockSapling(private val tree: BlockGenerator, props: Block.Properties, private val particles: BlockAnimateTick) :
    Block(props), IGrowable,
    IPlantable {
    companion object {
        /**
         * The box is in sixteenths of a block: 2 to 14 on both horizontal axes and 0 to 12 upward.
         */
        private val SHAPE: VoxelShape = makeCuboidShape(2.0, 0.0, 2.0, 14.0, 12.0, 14.0)
    }

    init {
        // The stage property must already be registered by fillStateContainer, or this with call
        // would fail.
        this.defaultState = stateContainer.baseState.with(SaplingBlock.STAGE, 0)
    }

    override fun animateTick(stateIn: BlockState, worldIn: World, pos: BlockPos, rand: Random) {
        particles.animateTick(stateIn, worldIn, pos, rand)
    }

    /**
     * The stat and exhaustion are applied on both sides, but the item is only given on the server,
     * so the client never adds a copy.
     */
    override fun harvestBlock(worldIn: World, player: PlayerEntity, pos: BlockPos, state: BlockState, te: TileEntity?, stack: ItemStack) {
        player.addStat(Stats.BLOCK_MINED.get(this))
        player.addExhaustion(0.005f)
        if (worldIn.isRemote) return
        InventoryUtils.addPlayerItem(player, ItemStack(this), true)
    }

    override fun getShape(state: BlockState, worldIn: IBlockReader, pos: BlockPos, context: ISelectionContext): VoxelShape {
        return SHAPE
    }

    override fun randomTick(state: BlockState, world: World, pos: BlockPos, random: Random) {
        // Stops here if the area within one block is not loaded.
        if (!world.isAreaLoaded(pos, 1)) return
        // Needs light of at least 9 above the sapling and a 1 in 7 roll, so a stage 0 sapling
        // takes two successful ticks to become a tree.
        if (world.getLight(pos.up()) >= 9 && random.nextInt(7) == 0) {
            grow(world, random, pos, state)
        }
    }

    override fun canGrow(worldIn: IBlockReader?, pos: BlockPos?, state: BlockState?, isClient: Boolean): Boolean {
        return true
    }

    override fun canUseBonemeal(world: World, rand: Random, pos: BlockPos, state: BlockState): Boolean {
        // Rolls world.rand, not the rand argument: a result below 0.45 means about 45% of bonemeal
        // uses advance growth.
        return world.rand.nextDouble() < 0.45
    }

    // Stage 0 advances to the next stage; any later stage grows the tree
    override fun grow(world: World, rand: Random, pos: BlockPos, state: BlockState) {
        val stage = state.get(SaplingBlock.STAGE)
        if (stage != null && stage == 0) {
            // Flag 4 is passed on its own, with no neighbour-update flag.
            world.setBlockState(pos, state.cycleValue(SaplingBlock.STAGE), 4)
        } else {
            // Returns without generating when Forge's sapling event says no.
            if (!ForgeEventFactory.saplingGrowTree(world, rand, pos)) return
            tree.generate(world, rand, pos)
        }
    }

    override fun fillStateContainer(builder: StateContainer.Builder<Block, BlockState>) {
        builder.add(SaplingBlock.STAGE)
    }

    private fun isValidGround(state: BlockState): Boolean {
        // Any block whose material is earth counts, plus the five listed blocks.
        if (state.material == Material.EARTH) return true
        val block = state.block
        return block === Blocks.GRASS_BLOCK || block === Blocks.DIRT || block === Blocks.PODZOL || block === Blocks.COARSE_DIRT || block === Blocks.FARMLAND
    }

    override fun updatePostPlacement(stateIn: BlockState, facing: Direction, facingState: BlockState, world: IWorld, currentPos: BlockPos, facingPos: BlockPos): BlockState {
        // Whenever a neighbour changes, a sapling that can no longer stand here becomes air.
        return if (!stateIn.isValidPosition(world, currentPos)) Blocks.AIR.defaultState else super.updatePostPlacement(stateIn, facing, facingState, world, currentPos, facingPos)
    }

    override fun isValidPosition(state: BlockState, world: IWorldReader, pos: BlockPos): Boolean {
        val under = pos.down()
        // For this sapling the block below decides through canSustainPlant; for any other state
        // the fixed ground list is used.
        if (state.block === this) return world.getBlockState(under).canSustainPlant(world, under, Direction.UP, this)
        return isValidGround(world.getBlockState(under))
    }

    override fun getRenderLayer(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT
    }

    override fun propagatesSkylightDown(state: BlockState, reader: IBlockReader, pos: BlockPos): Boolean {
        return true
    }

    override fun getPlant(world: IBlockReader, pos: BlockPos): BlockState {
        val state = world.getBlockState(pos)
        // Falls back to the default state when another block occupies pos.
        return if (state.block !== this) defaultState else state
    }
}
