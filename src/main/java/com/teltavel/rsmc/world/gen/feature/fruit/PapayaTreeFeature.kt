/*
 * Places a papaya tree: a trunk column of height + 1 blocks, four extra trunk blocks in a plus on
 * the top layer, a 3x3 leaf layer on that top layer with a plus of leaves above it, and short leaf
 * columns two blocks out on each side. The trunk and leaf calls do all the placing, and this class
 * only picks positions.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * A papaya tree has a plus of trunk blocks at the top, covered by leaves,
 * with leaves hanging two blocks out on each side.
 */
class PapayaTreeFeature(notify: Boolean, leaf: Block): RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf) {

    override fun getHeight(rand: Random): Int = 4

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        // 0..height is inclusive, so height 4 gives five trunk blocks at y 0 to 4.
        for (y in 0..height) {
            val pos1 = pos.up(y)

            trunk(world, pos1)
        }

        //Extra trunk blocks
        val pos1 = pos.add(1, height, 0)
        trunk(world, pos1)
        val pos2 = pos.add(-1, height, 0)
        trunk(world, pos2)
        val pos3 = pos.add(0, height, 1)
        trunk(world, pos3)
        val pos4 = pos.add(0, height, -1)
        trunk(world, pos4)

        for (x in -1..1) {
            for (z in -1..1) {
                val loc = pos.add(x, height, z)
                leaf(world, loc)
                // x * z is zero only when x or z is zero, so this picks the centre and the four
                // side cells, a plus without the corners.
                if(x * z == 0) leaf(world, loc.up())
            }
        }

        // y 3 and 4 are fixed offsets from pos, not tied to height; with height 4 these columns
        // sit level with the top layer and the one under it.
        for(y in 3..4) {
            leaf(world, pos.add(2, y, 0))
            leaf(world, pos.add(-2, y, 0))
            leaf(world, pos.add(0, y, 2))
            leaf(world, pos.add(0, y, -2))
        }
    }
}
