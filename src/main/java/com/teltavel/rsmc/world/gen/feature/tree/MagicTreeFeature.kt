/*
 * Places a tree of random height 6 to 9 with a trunk of height + 1 blocks, a three-layer band of
 * leaves centred on the trunk top that leaves out both diagonals of a 5x5 square, and a 3x3 leaf
 * cap two blocks above the top.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.math.absoluteValue
import kotlin.random.asKotlinRandom
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * The magic tree varies in height from 6 to 9.
 */
class MagicTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) : RSMCTreeFeature(doBlockNotifyOnPlace, wood) {

    override fun getHeight(rand: Random): Int = rand.asKotlinRandom().nextInt(6, 10)

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for(h in 0..height) {
            val pos1 = pos.up(h)
            trunk(world, pos1)
        }

        val rad = 2
        for(x in -rad..rad) {
            for(y in -1..1) {
                for (z in -rad..rad) {
                    // Skipping cells where the absolute values of x and z are equal drops the
                    // centre column and both diagonals, so each layer keeps 16 of 25 cells; (2, 1)
                    // is kept while (1, 1) and (2, -2) are skipped.
                    if(x.absoluteValue == z.absoluteValue) continue

                    val pos1 = pos.add(x, y + height, z)
                    leaf(world, pos1)
                }
            }
        }


        // rad2 here is a radius of 1, not a square, giving a 3x3 layer at height + 2, one above
        // the band's top layer at height + 1.
        val rad2 = rad - 1
        for(x in -rad2..rad2) {
            for(z in -rad2..rad2) {
                leaf(world, pos.add(x, height + 2, z))
            }
        }
    }
}
