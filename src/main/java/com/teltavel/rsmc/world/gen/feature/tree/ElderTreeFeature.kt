/*
 * Places a tree of random height 9 to 14 with a trunk of height + 1 blocks, topped by a dome of
 * leaves: the upper half of a sphere of radius 3 centred on the trunk top. It passes the whole
 * wood kit to the two-argument RSMCTreeFeature constructor.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * The elder tree has a half sphere of leaves with a radius of 3
 * on top of the trunk.
 */
class ElderTreeFeature(notify: Boolean, wood: WoodItemKit<*>) : RSMCTreeFeature(notify, wood) {

    override fun getHeight(rand: Random): Int = rand.asKotlinRandom().nextInt(9, 15)

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {

        for(h in 0..height) {
            val pos1 = pos.up(h)
            trunk(world, pos1)
        }

        val rad = 3
        val rad2 = rad * rad

        for (x in -rad..rad) {
            val x2 = x * x
            for (z in -rad..rad){
                val z2 = z * z
                for (y in 0..rad) {
                    // Comparing squared integers avoids square roots; (x, y, z) = (2, 1, 2) gives
                    // 4 + 1 + 4 = 9 and is kept, while (3, 1, 0) gives 10 and is dropped.
                    if (x2 + y * y + z2 <= rad2) {
                        // y starts at 0, so the widest leaf layer lies at y = height, level with
                        // the trunk top.
                        val pos1 = pos.add(x, y + height, z)

                        leaf(world, pos1)
                    }
                }
            }
        }
    }
}
