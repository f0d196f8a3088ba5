/*
 * Computes drops from a harvest kit scaled by the player's farming level. The harvest count range
 * shifts up by one per 25 effective levels, and up to three seeds are added independently.
 */
package com.teltavel.rsmc.block.behavior

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.library.kit.HarvestProvider
import com.teltavel.rsmc.skill.Skills

import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class HarvestDropProvider(
  private val min: Int,
  private val max: Int,
  private val harvestProvider: HarvestProvider,
) : DropProvider {

  override fun getDrops(
    player: PlayerEntity,
    world: World,
    pos: BlockPos,
    state: BlockState
  ): List<ItemStack> {
    val level = player.getRsmc().skills.getSkill(Skills.FARMING).effectiveLevel
    // Both bounds shift by the same amount, so the spread stays max - min; e.g. min 1, max 3 at
    // level 60 gives 3 to 5.
    val min = min + level / 25
    val max = max + level / 25
    // The + 1 makes max inclusive; nextInt needs a positive bound, so max must not be below min.
    val count = min + world.field_73012_v.nextInt(max - min + 1)

    val list: MutableList<ItemStack> = mutableListOf()
    list.add(ItemStack(harvestProvider.harvest, count))
    // Three independent one-in-three rolls give zero to three seeds, one on average.
    if (world.field_73012_v.nextInt(3) == 0) list.add(ItemStack(harvestProvider.seed))
    if (world.field_73012_v.nextInt(3) == 0) list.add(ItemStack(harvestProvider.seed))
    if (world.field_73012_v.nextInt(3) == 0) list.add(ItemStack(harvestProvider.seed))
    return list
  }
}
