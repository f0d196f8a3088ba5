/*
 * Places one given block state at a generation position. It places it only after canSustainPlant
 * accepts the func_177977_b position for Blocks.field_196674_t, passing 1 where the berry bush
 * passes 2. generate skips that check, so BlockGenerator callers that use it directly place the
 * state every time.
 */
package com.teltavel.rsmc.world.gen.feature.crop

import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.canSustainPlant
import com.mojang.datafixers.Dynamic
import java.util.Random
import java.util.function.Function
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld
import net.minecraft.world.gen.ChunkGenerator
import net.minecraft.world.gen.GenerationSettings
import net.minecraft.world.gen.feature.Feature
import net.minecraft.world.gen.feature.NoFeatureConfig
import net.minecraftforge.common.IPlantable

class SingleBlockFeature(private val state: BlockState) : Feature<NoFeatureConfig>(Function<Dynamic<*>, NoFeatureConfig> { NoFeatureConfig.func_214639_a(it) }), BlockGenerator {

    override fun func_212245_a(world: IWorld, generator: ChunkGenerator<out GenerationSettings>, rand: Random, pos: BlockPos, config: NoFeatureConfig): Boolean {
        if (!world.canSustainPlant(pos.func_177977_b(), Blocks.field_196674_t as IPlantable, 1)) {
            return false
        }

        generate(world, rand, pos)
        return true
    }

    override fun generate(world: IWorld, rand: Random, pos: BlockPos) {
        // No air test is made here, unlike the berry bush's leaves, which go through setIfAir.
        world.func_180501_a(pos, state, 2)
    }
}
