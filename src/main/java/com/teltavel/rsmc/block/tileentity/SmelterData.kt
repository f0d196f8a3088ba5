/*
 * Holds a smelter's nine input slots, a preview slot and an integer progress, saving only the
 * inventory and progress to NBT. updateRecipe picks the matching smelting recipe, and a recipe
 * change clears progress and replaces the preview.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.recipe.smelter.ISmeltingRecipe
import com.teltavel.rsmc.recipe.smelter.SmeltingRecipeManager

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Inventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT

internal class SmelterData {
  // 0-8: inputs, 9: output preview
  private val inv: IInventory = Inventory(10)
  var progress: Int = 0
  /**
   * Not saved by write, so after read it is null, and getProgressPercent returns 0.0, until
   * updateRecipe runs.
   */
  var currentRecipe: ISmeltingRecipe? = null

  fun getInventory(): IInventory = inv

  fun write(nbt: CompoundNBT) {
    inv.write(nbt)
    nbt.func_74768_a("progress", progress)
  }

  fun read(nbt: CompoundNBT) {
    inv.read(nbt)
    progress = nbt.func_74762_e("progress")
  }

  fun consumeItems() {
    currentRecipe?.consumeInputs(inv)
  }

  fun resetProgress() {
    progress = 0
  }

  fun getProgressPercent(player: PlayerEntity): Double {
    val recipe = currentRecipe ?: return 0.0
    // Fraction of the cook time done: progress 50 against a cook time of 200 gives 0.25.
    return progress / recipe.getCookTime(inv, player).toDouble()
  }

  /** Looks up the matching recipe and resets progress and output if it changed */
  fun updateRecipe(player: PlayerEntity) {
    val oldRecipe = currentRecipe
    currentRecipe = SmeltingRecipeManager.findMatchingRecipe(player, inv)
    // Identity check: the preview is rewritten only when the recipe object changes, so input
    // changes under the same recipe keep the old preview.
    if (oldRecipe !== currentRecipe) {
      resetProgress()
      val output = currentRecipe?.getCraftingResult(inv)?.firstOrNull() ?: ItemStack.field_190927_a
      inv.func_70299_a(9, output)
    }
  }
}
