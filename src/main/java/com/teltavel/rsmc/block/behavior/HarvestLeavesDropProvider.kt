/*
 * Computes drops from a harvest kit without looking at the player: a random harvest count between
 * min and max inclusive, plus separate chances of a seed and a seed nest.
 */
package com.teltavel.rsmc.block.behavior

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.HarvestProvider

import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class HarvestLeavesDropProvider(
  private val min: Int,
  private val max: Int,
  private val kit: HarvestProvider,
) : DropProvider {

  override fun getDrops(
    player: PlayerEntity,
    world: World,
    pos: BlockPos,
    state: BlockState
  ): List<ItemStack> {
    // Inclusive range; e.g. min 0, max 2 yields 0, 1 or 2 harvest items.
    val count = min + world.field_73012_v.nextInt(max - min + 1)
    val list: MutableList<ItemStack> = mutableListOf()
    list.add(ItemStack(kit.harvest, count))
    // 1 in 15 chance of seed
    if (world.field_73012_v.nextInt(15) == 0) list.add(ItemStack(kit.seed))
    // 1 in 20 chance of seed nest
    if (world.field_73012_v.nextInt(20) == 0) list.add(ItemStack(ItemLibrary.item_seed_nest))
    return list
  }
}
