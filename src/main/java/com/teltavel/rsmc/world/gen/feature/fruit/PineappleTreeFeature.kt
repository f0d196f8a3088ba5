/*
 * Places a pineapple plant: a trunk column of height blocks, a plus-shaped stack of leaves from y
 * 1 up to height around and over it, and four leaves two blocks out one layer below the top.
 * getHeight always returns 3.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * The pineapple tree has columns of leaves around the trunk,
 * with extra leaves one block below the top.
 */
class PineappleTreeFeature(notify: Boolean, leaf: Block) : RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf) {

    override fun getHeight(rand: Random): Int = 3

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        // until excludes height, so height 3 gives trunk at y 0, 1 and 2, and the centre leaf
        // column from y 1 to 3 shares those cells and ends one block above the trunk.
        for (y in 0 until height) {
            val pos1 = pos.up(y)
            trunk(world, pos1)
        }
        for (x in -1..1) {
            for (z in -1..1) {
                if(x * z == 0) {
                    for (y in 1..height) {
                        val pos1 = pos.add(x, y, z)
                        leaf(world, pos1)
                    }
                }
            }
        }
        // With height 3 these four leaves sit at y 2, one block outside the arms of the plus
        // stack.
        leaf(world, pos.add(2, height - 1, 0))
        leaf(world, pos.add(-2, height - 1, 0))
        leaf(world, pos.add(0, height - 1, 2))
        leaf(world, pos.add(0, height - 1, -2))
    }

}
