/*
 * Builds a fixed-size apple tree with RSMCTreeFeature's trunk and leaf helpers. A log column
 * carries a single leaf at height + 1 and a plus of four leaves around the trunk at height. Below
 * that is a full 3x3 layer at height - 1, whose corners get an extra leaf at their func_177977_b
 * neighbour.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.math.absoluteValue
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class AppleTreeFeature(notify: Boolean, leaf: Block) : RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf), BlockGenerator {

    /**
     * rand is ignored, so every apple tree gets the same height.
     */
    override fun getHeight(rand: Random) = 4

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        // The range is inclusive: with height 4 the logs fill offsets 0 to 4, five blocks.
        for (y in 0..height) {
            trunk(world, pos.func_177981_b(y))
        }

        leaf(world, pos.func_177982_a(0, height + 1, 0))
        leaf(world, pos.func_177982_a(-1, height, 0))
        leaf(world, pos.func_177982_a(1, height, 0))
        leaf(world, pos.func_177982_a(0, height, -1))
        leaf(world, pos.func_177982_a(0, height, 1))

        for (x in -1..1) {
            for (z in -1..1) {
                val center = pos.func_177982_a(x, height - 1, z)
                leaf(world, center)

                // Only corners pass this test: (1, -1) gives abs(-1) = 1, while any cell on an
                // axis gives 0.
                if ((x * z).absoluteValue == 1) {
                    leaf(world, center.func_177977_b())
                }
            }
        }
    }
}
