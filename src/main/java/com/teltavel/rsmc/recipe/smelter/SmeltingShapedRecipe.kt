package com.teltavel.rsmc.recipe.smelter

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import net.minecraftforge.items.wrapper.InvWrapper

class SmeltingShapedRecipe(
    private val requirements: SkillRequirements,
    override val width: Int,
    override val height: Int,
    override val input: Array<ItemStack>,
    override val output: Array<ItemStack>,
    private val cookTime: Int = SmeltingRecipeManager.calculateCookTime(input),
    private val successRate: Double = 1.0
) : ISmeltingRecipe {

    override fun canPlayerAccess(player: PlayerEntity) = requirements.canAccess(player)

    /**
     * Tries the pattern at every offset within the 3x3 grid, both mirrored and not.
     */
    override fun matches(inventory: IInventory): Boolean {
        // A pattern wider or taller than 3 gives an empty range and never matches. For width 1 the
        // mirrored check repeats the plain one.
        for (i in 0..3 - width) {
            for (j in 0..3 - height) {
                if (checkMatch(inventory, i, j, true)) {
                    return true
                }

                if (checkMatch(inventory, i, j, false)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Gets the slot in the passed inventory based on the provided row and column. If the row is out of bounds then
     * it will return ItemStack.EMPTY.
     * @param inventory The inventory to check within.
     * @param row The row of the inventory.
     * @param column The column of the inventory.
     * @return Returns the item in the slot at the provided row and column, otherwise if bounds fail, it returns EMPTY.
     */
    private fun getStackInRowAndColumn(inventory: IInventory, row: Int, column: Int): ItemStack {
        // Only row is range-checked. The slot index is row + column * 3, so row steps one slot and
        // column three; row 2, column 2 reads slot 8.
        if (row in 0..2) {
            return inventory.func_70301_a(row + column * 3)
        }

        return ItemStack.field_190927_a
    }

    /**
     * Cells outside the pattern must be empty, so any extra item fails the match. Stacks are
     * compared only by func_77973_b identity.
     */
    private fun checkMatch(inventory: IInventory, x: Int, y: Int, mirror: Boolean): Boolean {
        for (i in 0..2) {
            for (j in 0..2) {
                val dx = i - x
                val dy = j - y
                var recipeStack = ItemStack.field_190927_a

                if (0 <= dx && dx < this.width && 0 <= dy && dy < this.height) {
                    // Mirroring flips columns: with width 2, dx 0 reads input index 1.
                    val index = if (mirror) this.width - dx - 1 + dy * this.width else dx + dy * this.width
                    recipeStack = input[index]
                }

                val slotStack = getStackInRowAndColumn(inventory, i, j)

                // A cell where both stacks are empty is skipped; if exactly one is empty, there is
                // no match.
                if (!slotStack.func_190926_b() || !recipeStack.func_190926_b()) {
                    if (slotStack.func_190926_b() && !recipeStack.func_190926_b() || !slotStack.func_190926_b() && recipeStack.func_190926_b()) {
                        return false
                    }

                    if (recipeStack.func_77973_b() !== slotStack.func_77973_b()) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * A new array is built on every call, never the stored output array itself.
     */
    override fun getCraftingResult(inventory: IInventory) = Array(output.size) { output[it].func_77946_l() }
    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) = requirements.applyAll(player)

    override fun consumeInputs(inv: IInventory) {
        // Each cell is consumed separately, so an item used in several cells is removed once per
        // cell.
        input.forEach { stack ->
            InventoryUtils.consumeAmount(InvWrapper(inv), stack, stack.func_190916_E(), false)
        }
    }

    /**
     * Cook time is computed from the inputs at construction and ignores player and inventory.
     */
    override fun getCookTime(inv: IInventory, player: PlayerEntity) = cookTime

    override fun getSuccessRate(inv: IInventory, player: PlayerEntity) = successRate
}
