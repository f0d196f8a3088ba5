/*
 * Holds a charming table's state: a four-slot inventory, a progress counter and the chosen charm.
 * updateRecipe rebuilds the output in slot 3 from the three input slots and the charm through
 * makeCharmedItem. It resets progress only when the new output differs from the stored one.
 * consumeItems takes one jewelry item, four of slot 1 and eight of slot 2. The charm is saved
 * under its name only when one is chosen, and read restores it through Charms.getCharmByName.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.magic.charm.CharmBase
import com.teltavel.rsmc.magic.charm.Charms

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.Inventory
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT

internal class CharmingTableData() {
  val inventory: IInventory = Inventory(4)
  var progress: Int = 0
  /**
   * Changing it does not affect the output until updateRecipe runs.
   */
  var selectedCharm: CharmBase? = null

  // 0: Jewelry input
  // 1: Other runes
  // 2: Cosmic runes
  // 3: Output

  fun write(nbt: CompoundNBT) {
    inventory.write(nbt)
    nbt.func_74768_a("progress", progress)
    selectedCharm?.let { nbt.func_74778_a("charm", it.name) }
  }

  fun read(nbt: CompoundNBT) {
    inventory.read(nbt)
    progress = nbt.func_74762_e("progress")
    val charmName = nbt.func_74779_i("charm")
    selectedCharm = Charms.getCharmByName(charmName)
  }

  fun resetProgress() {
    progress = 0
  }

  /** Remove one jewelry item, four other runes and eight cosmic runes */
  fun consumeItems() {
    val jewelry = inventory.func_70301_a(0)
    // Counts are subtracted directly, so slots 0, 1 and 2 must hold at least 1, 4 and 8 items.
    jewelry.func_190920_e(jewelry.func_190916_E() - 1)

    val otherRunes = inventory.func_70301_a(1)
    otherRunes.func_190920_e(otherRunes.func_190916_E() - 4)

    val cosmicRunes = inventory.func_70301_a(2)
    cosmicRunes.func_190920_e(cosmicRunes.func_190916_E() - 8)
  }

  /** Rebuilds the output and resets progress if it changed */
  fun updateRecipe(player: PlayerEntity) {
    val jewelry = inventory.func_70301_a(0)
    val otherRunes = inventory.func_70301_a(1)
    val cosmicRunes = inventory.func_70301_a(2)
    val prevOutput = inventory.func_70301_a(3)
    val output = makeCharmedItem(cosmicRunes, otherRunes, jewelry, selectedCharm)

    // Equal stacks leave progress untouched, so input changes that give the same output do not
    // restart work.
    if (ItemStack.func_77989_b(prevOutput, output)) return

    resetProgress()
    inventory.func_70299_a(3, output)
  }
}
