/*
 * Builds a fixed-size coconut palm with RSMCTreeFeature's trunk and leaf helpers. A log column
 * carries a broad frond layer at height - 2, a plus-shaped layer at height - 1 and one leaf at
 * height. Unlike the other fruit trees, the trunk loop excludes height itself.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.math.absoluteValue
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class CoconutTreeFeature(notify: Boolean, leaf: Block) : RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf) {

    override fun getHeight(rand: Random) = 6

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        // until stops before height, so with height 6 the logs cover offsets 0 to 5.
        for (y in 0 until height) {
            trunk(world, pos.func_177981_b(y))
        }

        // Fronds

        leaf(world, pos.func_177982_a(1, height - 2, 0))
        leaf(world, pos.func_177982_a(-1, height - 2, 0))
        leaf(world, pos.func_177982_a(0, height - 2, 1))
        leaf(world, pos.func_177982_a(0, height - 2, -1))

        for (x in -1..1) {
            for (z in -1..1) {
                if (x * z == 0) {
                    leaf(world, pos.func_177982_a(x, height - 1, z))
                }

                // This test passes only for the four corners, giving the frond layer its diagonal
                // leaves.
                if ((x * z).absoluteValue == 1) {
                    leaf(world, pos.func_177982_a(x, height - 2, z))
                }
            }
        }

        // Each pass places axis cells out to distance l. The l = 3 pass reaches furthest, so the
        // frond layer's arms end three blocks from the trunk, at offsets such as (3, 4, 0) for
        // height 6.
        for (l in 2..3) {
            for (x in -l..l) {
                for (z in -l..l) {
                    if (x * z == 0) {
                        leaf(world, pos.func_177982_a(x, height - 2, z))
                    }
                }
            }
        }

        // Top

        leaf(world, pos.func_177982_a(0, height, 0))
    }
}
