/*
 * Defines an ore block that turns into the empty-ore block when harvested, with a
 * TileEntityEmptyOre holding the respawn ticks and the original state. Its drops come from the
 * supplied function.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.TileEntityEmptyOre
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillRequirements
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * The ore block
 */
class BlockOre(
    properties: Block.Properties,
    requirements: SkillRequirements,
    private val respawnTicks: Int,
    private val oreDropGetter: (Random) -> List<ItemStack>
) : BlockAutoInject(properties, requirements) {

    /**
     * Replace the block with an empty variant
     */
    override fun harvestFirst(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack>? {
        // The empty block is placed first so that the tile entity set next attaches to it rather
        // than to the ore.
        world.func_180501_a(pos, ItemLibrary.block_ore_empty.func_176223_P(), 2)
        world.func_175690_a(pos, TileEntityEmptyOre(respawnTicks, state))
        return null
    }

    override fun func_180664_k(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT_MIPPED
    }

    /**
     * Use the drop getter
     */
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        // The world's own Random is passed in, so the returned drops can differ from one harvest
        // to the next.
        return oreDropGetter(world.field_73012_v)
    }

}
