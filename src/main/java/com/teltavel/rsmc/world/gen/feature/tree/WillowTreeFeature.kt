/*
 * Builds a short trunk of height blocks and covers its top with a leaf half-sphere of radius 3,
 * which starts two blocks below the trunk's height.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class WillowTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) :
    RSMCTreeFeature(doBlockNotifyOnPlace, wood) {

    override fun getHeight(rand: Random): Int {
        // The upper bound is exclusive, so the height is 6 or 7.
        return rand.asKotlinRandom().nextInt(6, 8)
    }

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (h in 0 until height) {
            val pos1 = pos.func_177981_b(h)
            trunk(world, pos1)
        }
        val rad = 3
        val rad2 = rad * rad
        for (x in -rad..rad) {
            val x2 = x * x
            for (y in 0..rad) {
                val y2 = y * y
                for (z in -rad..rad) {
                    // The strict bound leaves the y 3 layer empty, so the leaves fill three layers
                    // that enclose the top two trunk blocks.
                    if (x2 + y2 + z * z >= rad2) {
                        continue
                    }
                    val pos1 = pos.func_177982_a(x, y + height - 2, z)
                    leaf(world, pos1)
                }
            }
        }
    }
}
