/*
 * Declares one strategy that builds a list of item stacks for a block from the player, world,
 * position and block state.
 */
package com.teltavel.rsmc.block.behavior

import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

interface DropProvider {
  fun getDrops(
    player: PlayerEntity,
    world: World,
    pos: BlockPos,
    state: BlockState
  ): List<ItemStack>
}
