/*
 * Provides shared BlockAnimateTick instances: one that does nothing, and three MagicParticles
 * setups that differ only in which particle types they spawn.
 */
@file:JvmName("BlockAnimateTickKt")

package com.teltavel.rsmc.block.behavior

import java.util.Random

import net.minecraft.block.BlockState
import net.minecraft.particles.ParticleTypes
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

val NO_ANIMATE_TICK: BlockAnimateTick =
  object : BlockAnimateTick {
    override fun animateTick(state: BlockState, world: World, pos: BlockPos, rand: Random) {}
  }

/**
 * Two particle types, so each tick spawns twelve particles; leaves and planks spawn six.
 */
val MAGIC_LOGS: BlockAnimateTick = MagicParticles(ParticleTypes.field_197614_g, ParticleTypes.field_197622_o)
val MAGIC_LEAVES: BlockAnimateTick = MagicParticles(ParticleTypes.field_197614_g)
val MAGIC_PLANKS: BlockAnimateTick = MagicParticles(ParticleTypes.field_197622_o)
