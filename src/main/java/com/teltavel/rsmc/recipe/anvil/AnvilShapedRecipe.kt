/*
 * Defines an anvil recipe whose width-by-height pattern may sit at any offset in the 3×3 grid of
 * slots 0 to 8, either as stored or mirrored left to right. matches tries each offset and hands it
 * to checkMatch, which reads cells through getStackInRowAndColumn. One SkillRequirements both
 * gates access and is applied on completion.
 */
package com.teltavel.rsmc.recipe.anvil

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

/**
 * input is laid out row by row, with width entries per row. Unless hits is passed in, it comes
 * from AnvilRecipeManager.calculateHits on that input and stays fixed.
 */
class AnvilShapedRecipe(
        private val requirements: SkillRequirements,
        override val width: Int,
        override val height: Int,
        override val input: Array<ItemStack>,
        override val output: Array<ItemStack>,
        private val hits: Int = AnvilRecipeManager.calculateHits(input)) : IAnvilRecipe {

    override fun canPlayerAccess(player: PlayerEntity): Boolean {
        return requirements.canAccess(player)
    }

    override fun matches(inventory: IInventory): Boolean {
        var x = 0
        // Offsets run from 0 to 3 minus the size, so a 2-wide, 1-high pattern gets 2 × 3 = 6
        // placements, each tried mirrored first and then as stored.
        while (x <= (3 - this.width)) {
            var y = 0
            while (y <= 3 - this.height) {
                if (checkMatch(inventory, x, y, true)) {
                    return true
                }
                if (checkMatch(inventory, x, y, false)) {
                    return true
                }
                y++
            }
            x++
        }
        return false
    }

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> {
        return Array(output.size, { output[it].func_77946_l() })
    }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) {
        requirements.applyAll(player)
    }

    override fun getRequiredHits(inv: IInventory): Int {
        return hits
    }

    private fun getStackInRowAndColumn(inventory: IInventory, row: Int, column: Int): ItemStack {
        if (row in 0..2) {
            // The slot index is row + column × 3, so callers pass the grid x as row and the grid y
            // as column; only row is range-checked.
            val i = row + column * 3
            return inventory.func_70301_a(i)
        }
        return ItemStack.field_190927_a
    }

    private fun checkMatch(inventory: IInventory, startX: Int, startY: Int, mirror: Boolean): Boolean {
        for (x in 0..2) {
            val i = x - startX
            for (y in 0..2) {
                val j = y - startY
                var input = ItemStack.field_190927_a

                // Cells outside the pattern expect field_190927_a, so a match also needs every
                // other grid cell to be empty per func_190926_b.
                if (i in 0..(width - 1) && j in 0..(height - 1)) {
                    input = if (mirror) {
                        // Mirroring reads pattern column width - i - 1, so for width 3, grid
                        // column i = 0 takes pattern column 2.
                        this.input[width - i - 1 + j * width]
                    } else {
                        this.input[i + j * width]
                    }
                }

                val slot = getStackInRowAndColumn(inventory, x, y)

                if (slot.func_190926_b() && input.func_190926_b()) {
                    continue
                }

                if (slot.func_190926_b() || input.func_190926_b()) {
                    return false
                }

                // Items are compared only by identity; stack sizes and tags are not checked.
                if (input.func_77973_b() !== slot.func_77973_b()) {
                    return false
                }
            }
        }

        return true
    }
}
