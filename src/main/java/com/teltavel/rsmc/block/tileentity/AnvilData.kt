/*
 * Holds an anvil's state: a ten-slot inventory with inputs in slots 0 to 8 and the output in slot
 * 9, a hit counter, and the currently matched recipe. updateRecipe must run after the inputs
 * change so that currentRecipe and slot 9 stay in step. getProgressPercent measures progress
 * against that recipe's required hits. write and read persist only the inventory and progress, so
 * currentRecipe stays null after read until updateRecipe runs again.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.item.SpecialContainerItem
import com.teltavel.rsmc.recipe.anvil.AnvilRecipeManager
import com.teltavel.rsmc.recipe.anvil.IAnvilRecipe

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Inventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT

internal data class AnvilData(
  val inventory: IInventory = Inventory(10),
  var progress: Int = 0,
) {
  /**
   * Not saved; updateRecipe compares it by reference.
   */
  var currentRecipe: IAnvilRecipe? = null

  fun write(nbt: CompoundNBT) {
    inventory.write(nbt)
    nbt.func_74768_a("progress", progress)
  }

  fun read(nbt: CompoundNBT) {
    inventory.read(nbt)
    progress = nbt.func_74762_e("progress")
  }

  /** Remove one item from each input slot, or use up special container items */
  fun consumeItems() {
    // Covers only the input slots; output slot 9 is left alone.
    for (i in 0..8) {
      val stack = inventory.func_70301_a(i)
      val item = stack.func_77973_b()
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

  fun getProgressPercent(): Double {
    val recipe = currentRecipe ?: return 0.0
    val required = recipe.getRequiredHits(inventory)
    // E.g. progress 3 against 12 required hits gives 0.25.
    return progress / required.toDouble()
  }

  /** Looks up the matching recipe and resets progress and output if it changed */
  fun updateRecipe(player: PlayerEntity) {
    val oldRecipe = currentRecipe
    currentRecipe = AnvilRecipeManager.findMatchingRecipe(player, inventory)
    // Reference comparison: if the same recipe object matches again, progress and the output are
    // kept.
    if (oldRecipe !== currentRecipe) {
      resetProgress()
      // Only the first stack of the crafting result is shown; if nothing matches, the output slot
      // is cleared.
      val output = currentRecipe?.getCraftingResult(inventory)?.first() ?: ItemStack.field_190927_a
      inventory.func_70299_a(9, output)
    }
  }
}
