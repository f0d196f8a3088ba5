/*
 * Base for tree features that place one trunk state and one leaf state. The generation entry point
 * rolls a height once, checks the soil below the origin against that height and `sapling`,
 * prepares the ground, then hands off to the subclass's height-aware `generate`. Trunk blocks are
 * written unconditionally and leaves only through `setIfAir`.
 */
package com.teltavel.rsmc.world.gen.feature

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.BlockGenerator
import com.teltavel.rsmc.world.canSustainPlant
import com.teltavel.rsmc.world.setIfAir
import com.mojang.datafixers.Dynamic

import java.util.Random
import java.util.function.Function

import net.minecraft.block.Block
import net.minecraft.block.LeavesBlock
import net.minecraft.block.RotatedPillarBlock
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.MutableBoundingBox
import net.minecraft.world.IWorld
import net.minecraft.world.gen.IWorldGenerationReader
import net.minecraft.world.gen.feature.AbstractTreeFeature
import net.minecraft.world.gen.feature.NoFeatureConfig

abstract class RSMCTreeFeature(notify: Boolean, trunk: Block, leaf: Block) : AbstractTreeFeature<NoFeatureConfig>(Function<Dynamic<*>, NoFeatureConfig> { NoFeatureConfig.func_214639_a(it) }, notify), BlockGenerator {

	// Built once with `Direction.Axis.Y`, so every trunk block this feature places shares the same
	// state.
	private val trunk =  trunk.func_176223_P().func_206870_a(RotatedPillarBlock.field_176298_M, Direction.Axis.Y)
	private val leaf = leaf.func_176223_P().func_206870_a(LeavesBlock.field_208494_a, 1)

	abstract fun getHeight(rand: Random): Int

	fun IWorld.trunk(pos: BlockPos) {
		func_217377_a(pos, false)
		func_180501_a(pos, trunk, 2)
	}

	fun IWorld.leaf(pos: BlockPos) {
		setIfAir(pos, leaf)
	}

	@JvmName("trunkAt") protected fun trunk(world: IWorld, pos: BlockPos) = world.trunk(pos)
	@JvmName("leafAt") protected fun leaf(world: IWorld, pos: BlockPos) = world.leaf(pos)

	// The single height roll feeds both the soil check and `generate`, so the tree built is the
	// one validated; on false nothing is placed.
	protected final override fun func_208519_a(blocks: Set<BlockPos>, reader: IWorldGenerationReader, rand: Random, pos: BlockPos, box: MutableBoundingBox): Boolean {
		val height = getHeight(rand)

		val world = reader as IWorld
		val soil = pos.func_177977_b()

		if (!world.canSustainPlant(soil, sapling, height)) {
			return false
		}

		setDirtAt(reader, pos.func_177977_b(), pos)
		generate(world, rand, pos, height)

		return true
	}

	// Skips the soil check and ground preparation, and rolls a fresh height on each call.
	final override fun generate(world: IWorld, rand: Random, pos: BlockPos) {
		generate(world, rand, pos, getHeight(rand))
	}

	abstract fun generate(world: IWorld, rand: Random, pos: BlockPos, height: Int)

	// Trunk comes from the kit's `log_gen` and leaves from its `leaves`.
	constructor(notify: Boolean, wood: WoodItemKit<*>) : this(notify, wood.log_gen, wood.leaves)
}
