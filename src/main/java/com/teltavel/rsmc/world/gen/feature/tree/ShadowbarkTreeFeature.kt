/*
 * Builds a tall tree whose trunk is sometimes shifted sideways in its middle layers and topped by
 * a small leaf dome. The trunk pass runs before the canopy pass. Each shifted layer is handed to
 * setMovedTrunk, which places its own log and leaf ball.
 */
package com.teltavel.rsmc.world.gen.feature.tree

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

private const val MAX_HEIGHT = 20

class ShadowbarkTreeFeature(doBlockNotifyOnPlace: Boolean, wood: WoodItemKit<*>) :
    RSMCTreeFeature(doBlockNotifyOnPlace, wood) {

    /**
     * Kotlin's upper bound is exclusive, so heights run from 10 to 19.
     */
    override fun getHeight(rand: Random): Int {
        return rand.asKotlinRandom().nextInt(10, MAX_HEIGHT)
    }

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (y in 0..height) {
            // Some middle segments are displaced sideways and wrapped in leaves
            val move = (rand.nextInt(4) == 0 && y in 4..(height - 5))
            if (!move) {
                val pos1 = pos.func_177981_b(y)
                trunk(world, pos1)
            } else {
                setMovedTrunk(world, rand, pos, y, height)
            }
        }
        // Integer division gives a radius of 1 for heights 10 to 13 and 2 for heights 14 to 19.
        val rad = 3 * height / MAX_HEIGHT
        val rad2 = rad * rad
        for (x in -rad..rad) {
            val x2 = x * x
            for (z in -rad..rad) {
                val z2 = z * z
                for (y in 0..rad) {
                    if (x2 + y * y + z2 > rad2) {
                        continue
                    }
                    val pos1 = pos.func_177982_a(x, y + height - 2, z)
                    leaf(world, pos1)
                }
            }
        }
    }

    private fun setMovedTrunk(world: IWorld, rand: Random, pos: BlockPos, y: Int, height: Int) {
        // Since y is at most height-5, the radius stays below 3. For height 16 it is 0 at y 4, and
        // the strict test below then skips every leaf.
        val rad = 3 * y / height
        val rad2 = rad * rad
        val amt = rad + rand.nextInt(3) + 1
        val direction = Direction.func_176731_b(rand.nextInt(4))
        val xOff = amt * direction.func_82601_c()
        val zOff = amt * direction.func_82599_e()
        val pos1 = pos.func_177982_a(xOff, y, zOff)
        trunk(world, pos1)
        for (x in -rad..rad) {
            val x2 = x * x
            for (z in -rad..rad) {
                val z2 = z * z
                for (h in -rad..rad) {
                    // The strict bound keeps only the centre at radius 1 and all 27 cells of a 3
                    // by 3 by 3 cube at radius 2.
                    if (x2 + h * h + z2 >= rad2) {
                        continue
                    }
                    val pos2 = pos.func_177982_a(xOff + x, y + h, zOff + z)
                    leaf(world, pos2)
                }
            }
        }
    }

}
