/*
 * Places the altar block at the origin, records it by registry name through `addRuneAltar`, then
 * surrounds it with altar stone on a 9 by 9 grid centred on the origin. Each column's base comes
 * from the `OCEAN_FLOOR_WG` heightmap, so the stone follows terrain rather than the altar's y.
 * Edge columns get arch pieces and the four columns at (±3, ±3) get two-block pillars.
 */
package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.addRuneAltar

import java.util.Random

import kotlin.math.abs

import net.minecraft.block.BlockState
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld
import net.minecraft.world.gen.ChunkGenerator
import net.minecraft.world.gen.GenerationSettings
import net.minecraft.world.gen.Heightmap
import net.minecraft.world.gen.feature.Feature
import net.minecraft.world.gen.feature.NoFeatureConfig

class RuneAltarFeature(private val altarBlock: BlockState) : Feature<NoFeatureConfig>(RuneAltarFeatureClosure) {

	override fun func_212245_a(worldIn: IWorld, generator: ChunkGenerator<out GenerationSettings>, rand: Random, pos: BlockPos, config: NoFeatureConfig): Boolean {
		// Without a registry name the method returns false before placing anything.
		val altarName = altarBlock.func_177230_c().registryName ?: return false
		worldIn.func_180501_a(pos, altarBlock, 2)

		worldIn.addRuneAltar(altarName.toString(), pos)

		val altarStone = ItemLibrary.block_rune_altar_stone.func_176223_P()
		val max = 4
		val min = -max
		for (x in min..max) {
			for (z in min..max) {
				val top = worldIn.func_205770_a(Heightmap.Type.OCEAN_FLOOR_WG, pos.func_177982_a(x, 0, z))
				// On an x edge the arch runs along z, so each side gets one arch centred on it. A
				// corner such as x=4, z=4 enters both branches, but target 4 builds nothing.
				if (x == min || x == max) {
					buildArch(z, worldIn, altarStone, top)
				}

				if (z == min || z == max) {
					buildArch(x, worldIn, altarStone, top)
				}

				if (abs(x) == 3 && abs(z) == 3) {
					for (y in 0..1) {
						worldIn.func_180501_a(top.func_177981_b(y), altarStone, 2)
					}
				}

			}
		}
		return true
	}

	/**
	 * Builds a flattened U on a plane on the worlds y axis
	 */
	private fun buildArch(target: Int, world: IWorld, altarStone: BlockState, top: BlockPos) {
		// Offset 0 gets one block two above the surface, while offsets ±1 get full three-block
		// columns, which leaves a gap under the middle at heights 0 and 1.
		if (target == 0) {
			world.func_180501_a(top.func_177981_b(2), altarStone, 2) //Top of the U
		}

		if (target == -1 || target == 1) {
			for (dy in 0..2) { // Slender height U flattened on the y axis
				world.func_180501_a(top.func_177981_b(dy), altarStone, 2)
			}
		}
	}

}
