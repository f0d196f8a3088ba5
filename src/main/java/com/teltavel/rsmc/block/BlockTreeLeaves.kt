/*
 * Makes leaves that add extra particles on top of the normal leaf effects and drop nothing but the
 * occasional seed nest.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.library.item.ItemLibrary
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.LeavesBlock
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraft.world.storage.loot.LootContext

class BlockTreeLeaves(properties: Block.Properties, private val particles: BlockAnimateTick) :
    LeavesBlock(properties) {
    override fun animateTick(stateIn: BlockState, worldIn: World, pos: BlockPos, rand: Random) {
        super.animateTick(stateIn, worldIn, pos, rand)
        particles.animateTick(stateIn, worldIn, pos, rand)
    }

    override fun getDrops(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        val world = builder.world
        // Rolls 1 in 20 for one seed nest; the loot builder passed in is only used to reach the
        // world.
        if (world.random.nextInt(20) == 0) return listOf(ItemStack(ItemLibrary.item_seed_nest))
        return emptyList()
    }
}
