/*
 * Builds a fixed-size banana tree with RSMCTreeFeature's trunk and leaf helpers. The log column is
 * five blocks for height 4 and sits under a 3x3 leaf layer at height. The plus-shaped cells of
 * that layer get extra leaves at both their func_177977_b and func_177984_a neighbours.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class BananaTreeFeature(notify: Boolean, leaf: Block) : RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf) {

    override fun getHeight(rand: Random) = 4

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (y in 0..height) {
            trunk(world, pos.func_177982_a(0, y, 0))
        }

        for (x in -1..1) {
            for (z in -1..1) {
                val center = pos.func_177982_a(x, height, z)
                leaf(world, center)

                // x * z is zero when either is zero, so (0, 1) gets three leaves and (1, -1) only
                // one.
                if (x * z == 0) {
                    leaf(world, center.func_177977_b())
                    leaf(world, center.func_177984_a())
                }
            }
        }
    }
}
