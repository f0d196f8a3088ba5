/*
 * Defines a smelter recipe whose inputs may sit in any order among the first three inventory
 * slots. matches collects the occupied slots through getItems and pairs each required stack with a
 * separate slot stack, so the recipe fits only when every collected stack is used exactly once.
 * Access checks and completion effects both go through the SkillRequirements object. Cook time and
 * success rate are fixed at construction and ignore the inventory and player passed to their
 * getters.
 */
package com.teltavel.rsmc.recipe.smelter

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import kotlin.math.ceil
import kotlin.math.sqrt
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import net.minecraftforge.items.wrapper.InvWrapper

class SmeltingShapelessRecipe(
    private val requirements: SkillRequirements,
    override val input: Array<ItemStack>,
    override val output: Array<ItemStack>,
    private val cookTime: Int = SmeltingRecipeManager.calculateCookTime(input),
    private val successRate: Double = 1.0,
) : ISmeltingRecipe {

    /**
     * Side of the smallest square that holds every input: 3 inputs give ceil(sqrt(3)) = 2, and 5
     * inputs give 3.
     */
    override val width = ceil(sqrt(input.size.toDouble())).toInt()
    /**
     * Rows needed at that width: 3 inputs over width 2 give ceil(1.5) = 2, and 5 inputs over width
     * 3 give 2.
     */
    override val height = ceil(input.size.toDouble() / width).toInt()

    // Collects the non-empty stacks from the first three slots
    private fun getItems(inventory: IInventory): List<ItemStack> {
        val stacks = mutableListOf<ItemStack>()
        // Only slots 0 to 2 are read, so a recipe with more than three inputs can never match.
        for (i in 0 until 3) {
            val stack = inventory.func_70301_a(i)

            if (!stack.func_190926_b()) {
                stacks.add(stack)
            }
        }

        return stacks
    }

    override fun canPlayerAccess(player: PlayerEntity): Boolean {
        return requirements.canAccess(player)
    }

    override fun matches(inventory: IInventory): Boolean {
        val stackList = getItems(inventory).toMutableList()

        // The count check lets the loop below prove a one-to-one pairing, since each input removes
        // exactly one collected stack.
        if (stackList.size != input.size) {
            return false
        }

        for (stack in input) {
            // First fit: takes the first remaining stack with an equal func_77973_b and a
            // func_190916_E at least the required one, and removing it stops two inputs from
            // claiming the same slot.
            val match = stackList.firstOrNull {
                it.func_77973_b() == stack.func_77973_b() && it.func_190916_E() >= stack.func_190916_E()
            } ?: return false
            stackList.remove(match)
        }

        return stackList.isEmpty()
    }

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> {
        // Builds a new array with one func_77946_l result per output, in output order.
        return Array(output.size) { output[it].func_77946_l() }
    }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) {
        requirements.applyAll(player)
    }

    override fun consumeInputs(inv: IInventory) {
        for (stack in input) {
            // Takes each input's func_190916_E amount through an InvWrapper view of the same
            // inventory.
            InventoryUtils.consumeAmount(InvWrapper(inv), stack, stack.func_190916_E(), false)
        }
    }

    override fun getCookTime(inv: IInventory, player: PlayerEntity): Int {
        return cookTime
    }

    override fun getSuccessRate(inv: IInventory, player: PlayerEntity): Double {
        return successRate
    }
}
