/*
 * Places a tree of random height 6 to 8 with a trunk of height + 1 blocks and a full sphere of
 * leaves centred on the trunk top, whose radius is derived from the height.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.math.min
import kotlin.random.asKotlinRandom
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Used as the exclusive upper bound of nextInt, so the tallest generated height is 8.
 */
private const val MAX_HEIGHT = 9

/**
 * Varying in height from 6-8
 *
 * Leaves form a sphere centered on the top of the trunk,
 * with a radius of at most 3.
 */
class OakTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) : RSMCTreeFeature(doBlockNotifyOnPlace, wood) {

    override fun getHeight(rand: Random): Int = rand.asKotlinRandom().nextInt(6, MAX_HEIGHT)

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (h in 0..height) {
            val pos1 = pos.up(h)

            trunk(world, pos1)
        }
        // Integer division: height 6 gives 24 / 9 = 2, while 7 and 8 give 3; min holds the radius
        // at 3 for any taller height passed in.
        val rad = min((height * 4) / 9, 3)
        val rad2 = rad * rad

        for (x in -rad..rad) {
            val x2 = x * x
            for (y in -rad..rad) {
                val y2 = y * y
                for (z in -rad..rad) {
                    // y runs from -rad, so the lower half of the sphere wraps around the upper
                    // trunk.
                    if (x2 + y2 + z * z <= rad2) {
                        val pos1 = pos.add(x, y + height, z)

                        leaf(world, pos1)
                    }
                }
            }
        }
    }
}
