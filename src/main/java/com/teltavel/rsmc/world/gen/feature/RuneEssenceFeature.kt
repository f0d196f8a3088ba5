/*
 * Raises a cone of rune essence ore on the origin and backfills beneath each placed cell down to
 * the first solid block. It returns false, placing nothing, when the `func_76569_d` check fails or
 * the block below the origin is not solid.
 */
package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.library.item.ItemLibrary

import java.util.Random

import net.minecraft.block.BlockState
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld
import net.minecraft.world.gen.ChunkGenerator
import net.minecraft.world.gen.GenerationSettings
import net.minecraft.world.gen.feature.Feature
import net.minecraft.world.gen.feature.NoFeatureConfig

object RuneEssenceFeature : Feature<NoFeatureConfig>(RuneEssenceFeatureClosure) {

	override fun func_212245_a(worldIn: IWorld, generator: ChunkGenerator<out GenerationSettings>, rand: Random, pos: BlockPos, config: NoFeatureConfig): Boolean {
		if(!worldIn.func_201675_m().func_76569_d()) {
			return false
		} else {
			if(!worldIn.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a()) {
				return false
			} else {
				// r ranges from 4 to 9 and h from r+4 to r+6, for example r=4 and h=9.
				val r: Int = rand.nextInt(6) + 5 - 1
				val h: Int = r + rand.nextInt(3) + 5 - 1
				val ore: BlockState = ItemLibrary.block_ore_essence.func_176223_P()
				for(x: Int in -r .. r) {
					for(z: Int in -r .. r) {
						for(y: Int in 0 .. h) {
							// A cell is filled while y < h - x² - z². With h=9 the centre reaches
							// y=8 and x=2 reaches y=4, and columns whose x² + z² is at least h get
							// nothing.
							if(x * x + z * z < h - y) {
								worldIn.func_180501_a(pos.func_177982_a(x, y, z), ore, 2)
								// fill downwards until a solid block is reached
								var pos1: BlockPos = pos.func_177982_a(x, -1, z)
								while(!worldIn.func_180495_p(pos1).func_185904_a().func_76220_a()) {
									worldIn.func_180501_a(pos1, ore, 2)
									pos1 = pos1.func_177977_b()
								}
							}
						}
					}
				}
				return true;
			}
		}
	}
}
