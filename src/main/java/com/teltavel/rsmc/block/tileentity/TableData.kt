/*
 * Holds an artisan table's nine-slot crafting grid, a preview slot and an integer progress, saving
 * the inventory and progress to NBT. updateRecipe matches an artisan recipe against the grid,
 * consumeItems uses up one of each grid slot, and getProgressPercent divides progress by the
 * recipe's craft time.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.item.SpecialContainerItem
import com.teltavel.rsmc.recipe.artisan.ArtisanRecipe
import com.teltavel.rsmc.recipe.artisan.ArtisanRecipeManager

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Inventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT

internal class TableData {
  // 0-8: crafting grid, 9: output preview
  val inventory: IInventory = Inventory(10)
  var progress: Int = 0
  var currentRecipe: ArtisanRecipe? = null

  fun write(nbt: CompoundNBT) {
    inventory.write(nbt)
    nbt.func_74768_a("progress", progress)
  }

  fun read(nbt: CompoundNBT) {
    inventory.read(nbt)
    progress = nbt.func_74762_e("progress")
  }

  /** Remove one item from each grid slot, or use up special container items */
  fun consumeItems() {
    for (i in 0..8) {
      val stack = inventory.func_70301_a(i)
      val item = stack.func_77973_b()
      // A SpecialContainerItem handles its own use-up through useContainerItem rather than losing
      // one from the count.
      if (item is SpecialContainerItem) {
        item.useContainerItem(stack)
      } else {
        stack.func_190920_e(stack.func_190916_E() - 1)
      }
    }
  }

  fun resetProgress() {
    progress = 0
  }

  fun getProgressPercent(player: PlayerEntity): Double {
    val recipe = currentRecipe ?: return 0.0
    return progress / recipe.getCraftTime(inventory, player).toDouble()
  }

  /** Looks up the matching recipe, resets progress if it changed and refreshes the output preview */
  fun updateRecipe(player: PlayerEntity) {
    val oldRecipe = currentRecipe
    currentRecipe = ArtisanRecipeManager.findMatchingRecipe(player, inventory)
    // Progress resets only when the matched recipe object changes, but the preview is rewritten on
    // every call, so a new result from the same recipe still shows.
    if (oldRecipe !== currentRecipe) resetProgress()
    inventory.func_70299_a(9, currentRecipe?.getCraftingResult(inventory)?.firstOrNull() ?: ItemStack.field_190927_a)
  }
}
