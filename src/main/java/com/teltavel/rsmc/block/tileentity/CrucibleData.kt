/*
 * Holds a potion crucible's four-slot inventory and an integer progress count, both saved to and
 * loaded from NBT. updateRecipe rebuilds the preview potion in slot 3 from the ingredient, herb
 * and liquid in slots 0 to 2 and clears progress whenever that preview changes. consumeItems and
 * onComplete act on the same three input slots.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.herblore.data.HerbloreData
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import com.teltavel.rsmc.skill.herblore.data.PotionMixin

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Inventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT

internal class CrucibleData {
  // 0: Ingredient
  // 1: Herb
  // 2: Liquid
  // 3: Potion preview
  private val inv: IInventory = Inventory(4)
  var progress: Int = 0

  fun getInventory(): IInventory = inv

  fun write(nbt: CompoundNBT) {
    inv.write(nbt)
    nbt.func_74768_a("progress", progress)
  }

  fun read(nbt: CompoundNBT) {
    inv.read(nbt)
    progress = nbt.func_74762_e("progress")
  }

  fun resetProgress() {
    progress = 0
  }

  /** Remove one ingredient, herb and liquid */
  fun consumeItems() {
    for (i in 0..2) {
      val stack = inv.func_70301_a(i)
      // Each input slot loses one item; the preview in slot 3 is left alone and stays stale until
      // updateRecipe runs again.
      stack.func_190920_e(stack.func_190916_E() - 1)
    }
  }

  /** Awards the experience of the ingredient, herb and liquid */
  fun onComplete(player: PlayerEntity) {
    // If any input slot holds an item the herblore tables don't recognise, nothing is awarded.
    val (ingredient, herb, liquid) = getMixins() ?: return
    ingredient.onUse(player)
    herb.requirements.applyAll(player)
    liquid.requirements.applyAll(player)
  }

  /** Rebuilds the potion and resets progress if it changed */
  fun updateRecipe(player: PlayerEntity) {
    val output = makePotion(player)
    // areItemStacksEqual compares item, count and tags, so swapping an input for one that builds
    // an identical potion keeps the current progress.
    if (ItemStack.func_77989_b(inv.func_70301_a(3), output)) return
    resetProgress()
    inv.func_70299_a(3, output)
  }

  private fun getMixins(): Triple<PotionIngredient, PotionMixin, PotionMixin>? {
    val ingredient = Ingredients.getItem(inv.func_70301_a(0).func_77973_b()) ?: return null
    val herb = HerbloreData.getHerb(inv.func_70301_a(1).func_77973_b()) ?: return null
    val liquid = HerbloreData.getLiquid(inv.func_70301_a(2).func_77973_b()) ?: return null
    return Triple(ingredient, herb, liquid)
  }

  /** A full potion of the ingredient's effect, with the herb's and liquid's potency and the colours mixed */
  private fun makePotion(player: PlayerEntity): ItemStack {
    val (ingredient, herb, liquid) = getMixins() ?: return ItemStack.field_190927_a
    // An input the player can't yet use empties the preview, just as an unrecognised item does
    // above.
    if (!ingredient.canPlayerAccess(player) || !herb.canPlayerAccess(player) || !liquid.canPlayerAccess(player))
      return ItemStack.field_190927_a
    val colors = intArrayOf(ingredient.color, herb.color, liquid.color)
    // Averages each channel of the three colours with integer division, building red, green, blue
    // from shifts 16, 8, 0: 0xFF0000, 0x00FF00 and 0x0000FF give 0xFF / 3 = 0x55 per channel, so
    // 0x555555.
    val color = (16 downTo 0 step 8).fold(0) { acc, shift -> (acc shl 8) or colors.sumOf { it shr shift and 0xFF } / 3 }
    val potion = ItemStack(ItemLibrary.item_potion_4)
    potion.func_196082_o().apply {
      func_74778_a("effect", ingredient.potionEffect.id)
      // Potencies are summed from herb and liquid; the ingredient only sets the effect id.
      func_74768_a("staticPotency", herb.staticPotency + liquid.staticPotency)
      func_74780_a("dynamicPotency", herb.dynamicPotency + liquid.dynamicPotency)
      func_74768_a("color", color)
    }
    return potion
  }
}
