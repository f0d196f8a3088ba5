/*
 * Holds a compost bin's two-slot inventory and progress counter. Slot 0 is the input and slot 1
 * shows the block to be produced. updateRecipe clears progress and the output when the input is
 * empty, and otherwise sets the output to one of the given block. consumeItems removes one input
 * item.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write

import net.minecraft.block.Block
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Inventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT

internal class CompostBinData {
  val inventory: IInventory = Inventory(2)
  var progress: Int = 0

  fun write(nbt: CompoundNBT) {
    inventory.write(nbt)
    nbt.func_74768_a("progress", progress)
  }

  fun read(nbt: CompoundNBT) {
    inventory.read(nbt)
    progress = nbt.func_74762_e("progress")
  }

  fun resetProgress() {
    progress = 0
  }

  fun consumeItems() {
    val stack = inventory.func_70301_a(0)
    stack.func_190920_e(stack.func_190916_E() - 1)
  }

  fun updateRecipe(output: Block) {
    val input = inventory.func_70301_a(0)
    if (input.func_190926_b()) {
      resetProgress()
      inventory.func_70299_a(1, ItemStack.field_190927_a)
    } else {
      // Progress is kept while input remains, even if a different output block is passed in.
      inventory.func_70299_a(1, ItemStack(output))
    }
  }
}
