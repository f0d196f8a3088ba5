/*
 * Places a small berry bush during world generation: a log with leaves around it, placed only
 * where canSustainPlant accepts the func_177977_b position of the target. func_212245_a runs that
 * check and then calls generate. generate is also the BlockGenerator entry point and makes no
 * check of its own, so callers that use it directly always place the bush.
 */
package com.teltavel.rsmc.world.gen.feature.bush

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.canSustainPlant
import com.teltavel.rsmc.world.setIfAir
import com.mojang.datafixers.Dynamic
import java.util.Random
import java.util.function.Function
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.block.LeavesBlock
import net.minecraft.block.RotatedPillarBlock
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld
import net.minecraft.world.gen.ChunkGenerator
import net.minecraft.world.gen.GenerationSettings
import net.minecraft.world.gen.feature.Feature
import net.minecraft.world.gen.feature.NoFeatureConfig
import net.minecraftforge.common.IPlantable

class BerryBushFeature(private val leaf: BlockState) : Feature<NoFeatureConfig>(Function<Dynamic<*>, NoFeatureConfig> { NoFeatureConfig.func_214639_a(it) }), BlockGenerator {

    override fun func_212245_a(world: IWorld, generator: ChunkGenerator<out GenerationSettings>, rand: Random, pos: BlockPos, config: NoFeatureConfig): Boolean {
        // The third argument is 2 here and 1 in SingleBlockFeature. On failure nothing is placed
        // and false is returned.
        if (!world.canSustainPlant(pos.func_177977_b(), Blocks.field_196674_t as IPlantable, 2)) {
            return false
        }

        generate(world, rand, pos)

        return true
    }

    override fun generate(world: IWorld, rand: Random, pos: BlockPos) {
        // The log's pillar property is set to Direction.Axis.Y, so the trunk stands upright
        // whatever the default state of kit_wood_common.log is.
        val trunk = ItemLibrary.kit_wood_common.log.func_176223_P().func_206870_a(RotatedPillarBlock.field_176298_M, Direction.Axis.Y)
        val leaves = leaf.func_206870_a(LeavesBlock.field_208494_a, 1)

        world.func_180501_a(pos, trunk, 2)

        // One 3x3 sweep fills two layers. The base layer gets all eight cells around the trunk,
        // and the layer at offset 1 gets only the five cells where x or z is zero. For example,
        // (1, 1) gets a base leaf only, while (0, 1) gets both.
        for (x in -1..1) {
            for (z in -1..1) {
                if (x != 0 || z != 0) {
                    world.setIfAir(pos.func_177982_a(x, 0, z), leaves, 2)
                }

                if (x == 0 || z == 0) {
                    world.setIfAir(pos.func_177982_a(x, 1, z), leaves, 2)
                }
            }
        }
    }

}
