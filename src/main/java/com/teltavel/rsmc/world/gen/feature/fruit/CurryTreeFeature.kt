/*
 * Builds a fixed-size curry tree with RSMCTreeFeature's trunk and leaf helpers. Around a log
 * column, leaves go only into the plus-shaped cells where x or z is zero.
 */
package com.teltavel.rsmc.world.gen.feature.fruit

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.gen.feature.RSMCTreeFeature
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

class CurryTreeFeature(notify: Boolean, leaf: Block) : RSMCTreeFeature(notify, ItemLibrary.kit_wood_common.log, leaf) {

    override fun getHeight(rand: Random) = 4

    override fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int) {
        for (y in 0..height) {
            trunk(world, pos.func_177981_b(y))
        }

        for (x in -1..1) {
            for (z in -1..1) {
                // For height 4 this is offset 1.
                val center = pos.func_177982_a(x, height - 3, z)

                if (x * z == 0) {
                    leaf(world, center)

                    // Offsets 3 to 5 are fixed rather than derived from height. Changing getHeight
                    // moves the trunk top and the height - 3 layer but not these three layers.
                    for (l in 3..5) {
                        leaf(world, pos.func_177982_a(x, l, z))
                    }
                }
            }
        }
    }
}
