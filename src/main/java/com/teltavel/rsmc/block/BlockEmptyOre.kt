/*
 * Defines a block with a TileEntityEmptyOre that refuses to break for a player unless that
 * player's func_70093_af check is true. When it does break, it yields one Blocks.field_150347_e
 * stack.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.TileEntityEmptyOre
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockReader
import net.minecraft.world.World

class BlockEmptyOre(properties: Block.Properties) : BlockAutoInject(
        properties, SkillRequirements()) {

    /**
     * A new list holding a single one-item stack is built on each call, so callers may change it
     * without affecting later drops.
     */
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        val ret = ArrayList<ItemStack>()
        ret.add(ItemStack(Blocks.field_150347_e))
        return ret
    }

    override fun func_180664_k(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT_MIPPED
    }

    override fun hasTileEntity(state: BlockState): Boolean {
        return true
    }

    override fun createTileEntity(state: BlockState, world: IBlockReader): TileEntity? {
        return TileEntityEmptyOre()
    }

    override fun func_180647_a(state: BlockState, player: PlayerEntity, worldIn: IBlockReader, pos: BlockPos): Float {
        // When func_70093_af is false the result is always -1f, whatever the block state, so the
        // player gets no superclass value at all.
        if (player.func_70093_af())
            return super.func_180647_a(state, player, worldIn, pos)
        return -1f
    }
}
