/*
 * Places a tree of random height 6 to 11 with a trunk of height blocks and three leaf discs, each
 * two layers deep, stacked downward from radius 1 at the top to radius 3 at the bottom.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * The maple tree varies in height from 6 to 11, with layers of leaves
 * growing wider towards the bottom.
 */
class MapleTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) : RSMCTreeFeature(doBlockNotifyOnPlace, wood) {

    override fun getHeight(rand: Random): Int = rand.asKotlinRandom().nextInt(6, 12)

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (h in 0 until height) {
            val pos1 = pos.up(h)
            trunk(world, pos1)
        }

        for (rad in 1..3) {
            // yOff is each disc's upper layer: radius 1 gives height + 2, radius 2 gives height,
            // radius 3 gives height - 2, and each disc fills yOff and yOff - 1, so the discs meet
            // without gaps and the lowest reaches height - 3.
            val yOff = (height + 2) - 2 * (rad - 1)
            val rad2 = rad * rad

            for (x in -rad..rad) {
                val x2 = x * x
                for (z in -rad..rad){
                    val z2 = z * z
                    for (y in 0..1) {
                        // This test rounds each disc and ignores y, so both layers share one
                        // shape; at radius 3, (2, 2) gives 8 and is kept but (3, 1) gives 10 and
                        // is dropped.
                        if (x2 + z2 <= rad2) {
                            val pos1 = pos.add(x, yOff - y, z)

                            leaf(world, pos1)
                        }
                    }
                }
            }
        }
    }
}
