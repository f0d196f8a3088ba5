/*
 * Builds a trunk that can sprout short leaf-tipped branches from its fifth block upward. It then
 * caps the trunk with a radius-2 leaf dome centred on an extra top log. Each branch is drawn while
 * the trunk is placed, so branch draws come between the trunk layers.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class YewTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) :
    RSMCTreeFeature(doBlockNotifyOnPlace, wood) {

    override fun getHeight(rand: Random): Int {
        // The upper bound is exclusive, so the height runs from 7 to 13.
        return rand.asKotlinRandom().nextInt(7, 14)
    }

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (h in 0 until height) {
            val pos1 = pos.func_177981_b(h)
            trunk(world, pos1)

            // Because && short-circuits, the 1-in-4 draw happens only for h 4 and above.
            if (h > 3 && rand.nextInt(4) == 0) {
                generateBranch(world, rand, pos, h)
            }
        }
        // This adds one log above the loop, making height+1 trunk blocks.
        val end = pos.func_177981_b(height)
        trunk(world, end)

        val rad = 2
        val rad2 = rad * rad
        for (x in -rad..rad) {
            val x2 = x * x
            for (z in -rad..rad) {
                val z2 = z * z
                for (y in 0..rad) {
                    val loc = pos.func_177982_a(x, (y + height), z)
                    // At the top layer, y 2, the inclusive bound keeps only the centre leaf.
                    if (x2 + y * y + z2 <= rad2) {
                        leaf(world, loc)
                    }
                }
            }
        }
    }

    private fun generateBranch(world: IWorld, random: Random, pos: BlockPos, h: Int) {
        val dir = Direction.func_176731_b(random.nextInt(4))
        // A branch has 2 to 4 logs, starting at offset 1 so the trunk column is not placed again.
        val length = random.nextInt(3) + 2
        for (o in 1..length) {
            val pos2 = pos.func_177982_a(dir.func_82601_c() * o, h, dir.func_82599_e() * o)
            trunk(world, pos2)
        }
        val endOfBranch = pos.func_177982_a(dir.func_82601_c() * length, h, dir.func_82599_e() * length)
        val end = endOfBranch.func_177984_a()
        leaf(world, end)
        for (index in 0..3) {
            val pos3 = endOfBranch.func_177972_a(Direction.func_176731_b(index))
            leaf(world, pos3)
        }
    }
}
