package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * An orange tree has a 3x3 canopy of leaves two layers deep near the top of the trunk,
 * with a single leaf on top.
 */
class OrangeTreeFeature(notify: Boolean, leaf: Block): RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf) {

    /**
     * The range is inclusive, so the trunk is height + 1 blocks tall with its top at
     * pos.up(height).
     */
    override fun getHeight(rand: Random): Int = 4

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (y in 0..height) {
            val pos1 = pos.up(y)

            trunk(world, pos1)
        }

        for (x in -1..1) {
            for (z in -1..1) {
                // These two leaf layers share their y with the top two trunk blocks.
                val position = pos.add(x, height - 1, z)
                leaf(world, position)
                leaf(world, position.up())
            }
        }

        val pos1 = pos.add(0, height + 1, 0)
        leaf(world, pos1)
    }
}
