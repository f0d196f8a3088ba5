/*
 * Declares one display-effect callback that receives a block's state, world, position and a random
 * source.
 */
package com.teltavel.rsmc.block.behavior

import java.util.Random

import net.minecraft.block.BlockState
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

interface BlockAnimateTick {
  fun animateTick(state: BlockState, world: World, pos: BlockPos, rand: Random)
}
