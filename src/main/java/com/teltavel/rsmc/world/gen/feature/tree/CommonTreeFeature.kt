/*
 * Places a tree of random height 4 to 6 with a trunk of height blocks, a 3x3 leaf block two layers
 * deep just below the top, a plus of leaves on top, one leaf above that and four leaves two blocks
 * out.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Varying in height from 4-6
 */
class CommonTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) : RSMCTreeFeature(doBlockNotifyOnPlace, wood.log_gen, wood.leaves) {

    /**
     * nextInt(from, until) excludes the upper bound, so 7 gives a tallest value of 6.
     */
    override fun getHeight(rand: Random): Int = rand.asKotlinRandom().nextInt(4, 7)

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        // The trunk ends at y = height - 1, so the leaf plus at y = height rests directly on it.
        for(y in 0 until height){
            val pos1 = pos.up(y)
            trunk(world, pos1)
        }
        for(x in -1..1) {
            for (z in -1..1) {
                val loc = pos.add(x, height, z)

                if (x * z == 0) {
                    leaf(world, loc)
                    // For x = 1, z = 0 this gives (2, height - 2, 0); for x = z = 0 it gives (0,
                    // height - 2, 0), a cell the loc.down(2) call also covers.
                    leaf(world, pos.add(2 * x, height - 2, 2 * z))
                }

                leaf(world, loc.down())
                leaf(world, loc.down(2))
            }
        }
        //Single leaf on top
        leaf(world, pos.up(height + 1))
    }
}
