package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.block.material.Material
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class BlockLogGen(
    properties: Block.Properties,
    particles: BlockAnimateTick,
    requirements: SkillRequirements,
    private val wood: WoodItemKit<*>
) : BlockLogBase(properties, requirements, particles) {

    companion object {
        /**
         * If a tree can be planted on this position
         */
        private fun canPlantTree(world: World, pos: BlockPos) =
            world.func_180495_p(pos.func_177977_b()).let {
                // The block below must match the material or this one block; any other ground gets
                // no sapling.
                it.func_185904_a() == Material.field_151578_c || it.func_177230_c() == Blocks.field_196658_i
            }
    }

    /**
     * When the block is harvested, plant a sapling if the ground below allows it
     */
    override fun harvestFirst(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack>? {
        // The sapling replaces the broken log before the inherited harvest runs.
        if (canPlantTree(world, pos)) {
            world.func_175656_a(pos, wood.sapling.func_176223_P())
        }
        return super.harvestFirst(player, world, pos, state)
    }

    /**
     * Drops 3 logs
     */
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        // Always three logs, whatever the state.
        return listOf(wood.log.stack(3))
    }

    /**
     * Checks if {pos} is this log block and not yet in {positions}
     */
    private fun checkPosition(positions: HashSet<BlockPos>, world: World, pos: BlockPos): Boolean {
        val candidate = world.func_180495_p(pos)
        // Identity comparison stops the search at any other block, including other log types. The
        // visited set stops it from looping.
        return candidate.func_177230_c() === this && !positions.contains(pos)
    }

    /**
     * Finds last position in a tree
     */
    private fun getFurthestPosition(positions: HashSet<BlockPos>, world: World, pos: BlockPos): BlockPos {
        // Marking pos before looking at its neighbours keeps the search from coming back through
        // it.
        positions.add(pos)
        return (
                check(positions, world, pos.func_177984_a())
                        ?: check(positions, world, pos.func_177978_c())
                        ?: check(positions, world, pos.func_177968_d())
                        ?: check(positions, world, pos.func_177976_e())
                        ?: check(positions, world, pos.func_177974_f())
                ) ?: pos
    }

    /**
     * Continues the search from {pos} if it is an unvisited log, otherwise null
     */
    private fun check(positions: HashSet<BlockPos>, world: World, pos: BlockPos): BlockPos? =
        if (checkPosition(positions, world, pos)) getFurthestPosition(positions, world, pos) else null

    /**
     * Swap the furthest position block with the block broken
     */
    override fun func_180657_a(worldIn: World, player: PlayerEntity, pos: BlockPos, state: BlockState, te: TileEntity?, stack: ItemStack) {
        super.func_180657_a(worldIn, player, pos, state, te, stack)
        // The search starts fresh at the broken position. It ends at the last log on the first
        // connected branch, or at pos itself when no log touches it.
        val lastPos = this.getFurthestPosition(hashSetOf(), worldIn, pos)
        if (lastPos == pos) {
            // No other connected logs
            return
        }

        // Swap
        worldIn.func_180501_a(pos, state, 2)
        // The broken log is put back and the far end is cleared instead, so the tree shrinks from
        // its end.
        worldIn.func_175656_a(lastPos, Blocks.field_150350_a.func_176223_P())
    }

}
