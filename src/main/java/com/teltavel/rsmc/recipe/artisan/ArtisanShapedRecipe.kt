/*
 * Shaped artisan recipe: the width-by-height input pattern, stored row by row, must appear
 * somewhere in the 3x3 grid, either as stored or mirrored left to right, and every other slot must
 * be empty. matches tries each offset and checkMatch compares the grid slot by slot. The result is
 * fresh output copies, and skill requirements gate access and apply on completion.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

class ArtisanShapedRecipe(
    private val requirements: SkillRequirements,
    override val width: Int,
    override val height: Int,
    override val input: Array<ItemStack>,
    override val output: Array<ItemStack>,
    private val craftTime: Int = 80
) : ArtisanRecipe {

    override fun canPlayerAccess(player: PlayerEntity) = requirements.canAccess(player)

    /**
     * Tries the pattern at every offset within the 3x3 grid, both mirrored and not.
     */
    override fun matches(inventory: IInventory): Boolean {
        // A pattern 2 wide can start at x 0 or 1, because 0..3-2 covers both; a pattern 3 wide can
        // start only at 0.
        for (x in 0..3 - width) {
            for (y in 0..3 - height) {
                if (checkMatch(inventory, x, y, true) || checkMatch(inventory, x, y, false)) return true
            }
        }
        return false
    }

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> = Array(output.size) { output[it].func_77946_l() }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) = requirements.applyAll(player)

    override fun getCraftTime(inv: IInventory, player: PlayerEntity) = craftTime

    private fun checkMatch(inventory: IInventory, startX: Int, startY: Int, mirror: Boolean): Boolean {
        for (x in 0..2) {
            // i and j are the slot's position relative to the pattern's top-left corner; slots
            // outside the pattern fall out of range.
            val i = x - startX
            for (y in 0..2) {
                val j = y - startY
                val input = if (i in 0 until width && j in 0 until height) {
                    // Mirroring reverses the column within each row, so for width 3, i = 0 reads
                    // index 2 + j * 3.
                    this.input[if (mirror) width - i - 1 + j * width else i + j * width]
                } else ItemStack.field_190927_a
                // Grid slots are numbered row by row as x + y * 3.
                val slot = inventory.func_70301_a(x + y * 3)

                // Two empty slots match, while exactly one empty slot fails, so any item outside
                // the pattern rejects the grid.
                if (slot.func_190926_b() && input.func_190926_b()) continue
                if (slot.func_190926_b() || input.func_190926_b()) return false
                // Filled slots are compared with matchesInput, so tags count but damage does not.
                if (!matchesInput(input, slot)) return false
            }
        }
        return true
    }
}
