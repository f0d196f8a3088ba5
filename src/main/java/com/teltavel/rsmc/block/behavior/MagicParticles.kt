/*
 * Spawns decorative particles around a block on each display tick. For every configured particle
 * type, four particles appear just outside the side faces at a shared random height and position
 * along the face. Two more appear above and below the block near its centre. Every particle is
 * given zero velocity.
 */
package com.teltavel.rsmc.block.behavior

import java.util.Random

import net.minecraft.block.BlockState
import net.minecraft.particles.IParticleData
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Each listed particle type is drawn with its own fresh random offsets.
 */
internal class MagicParticles(private vararg val particles: IParticleData) : BlockAnimateTick {

  override fun animateTick(state: BlockState, world: World, pos: BlockPos, rand: Random) {
    for (particle in particles) {
      val xCenter = pos.func_177958_n() + 0.5
      val yCenter = pos.func_177956_o() + 0.5
      val zCenter = pos.func_177952_p() + 0.5
      // Height above the block centre, from 0 up to 6/16 of a block, shared by all four side
      // particles.
      val yOffset = rand.nextFloat() * 6f / 16f
      // Faces lie 0.5 from the centre, so 0.54 places side particles 0.04 outside each face.
      val edgeOffset = 0.54f
      // Range -0.3 to 0.3 along the face, reused on all four sides.
      val randomOffset = rand.nextFloat() * 0.6f - 0.3f
      val xOffset = rand.nextFloat() * 0.6f - 0.3f
      val zOffset = rand.nextFloat() * 0.6f - 0.3f

      // sides
      world.func_195594_a(particle, xCenter - edgeOffset, yCenter + yOffset, zCenter + randomOffset, 0.0, 0.0, 0.0)
      world.func_195594_a(particle, xCenter + edgeOffset, yCenter + yOffset, zCenter + randomOffset, 0.0, 0.0, 0.0)
      world.func_195594_a(particle, xCenter + randomOffset, yCenter + yOffset, zCenter - edgeOffset, 0.0, 0.0, 0.0)
      world.func_195594_a(particle, xCenter + randomOffset, yCenter + yOffset, zCenter + edgeOffset, 0.0, 0.0, 0.0)
      // top and bottom
      world.func_195594_a(particle, xCenter + xOffset, yCenter + 0.6f, zCenter + zOffset, 0.0, 0.0, 0.0)
      world.func_195594_a(particle, xCenter + xOffset, yCenter - 0.6f, zCenter + zOffset, 0.0, 0.0, 0.0)
    }
  }
}
