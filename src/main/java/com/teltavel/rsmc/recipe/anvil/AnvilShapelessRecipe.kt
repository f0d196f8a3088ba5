/*
 * Defines an anvil recipe that ignores layout. It matches when the inventory's non-empty stacks,
 * leaving out the last nine slots, pair one to one by item with input. Access and completion both
 * go through the shared SkillRequirements.
 */
package com.teltavel.rsmc.recipe.anvil

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

class AnvilShapelessRecipe(
        private val requirements: SkillRequirements,
        override val input: Array<ItemStack>,
        override val output: Array<ItemStack>,
        private val hits: Int = AnvilRecipeManager.calculateHits(input)) : IAnvilRecipe {

    /**
     * width and height only describe a near-square box for input: 5 inputs give width ceil(√5) = 3
     * and height ceil(5 / 3) = 2.
     */
    override val width: Int = (Math.ceil(Math.sqrt(input.size.toDouble()))).toInt()
    override val height: Int = Math.ceil(input.size / width.toDouble()).toInt()

    private fun getItems(inventory: IInventory): List<ItemStack> {
        val list = mutableListOf<ItemStack>()
        // The last nine slots are left out
        val slotCount = inventory.func_70302_i_() - 9

        // With fewer than nine slots the count is negative, and the loop runs zero times.
        for (slot in 0 until slotCount) {
            val stack = inventory.func_70301_a(slot)
            if (!stack.func_190926_b()) {
                list.add(stack)
            }
        }

        return list
    }

    override fun canPlayerAccess(player: PlayerEntity): Boolean {
        return requirements.canAccess(player)
    }

    override fun matches(inventory: IInventory): Boolean {
        val items = getItems(inventory).toMutableList()

        if (items.size != this.input.size) {
            return false
        }

        // Each required stack removes the first pooled stack that has the identical item. If none
        // is left, return false exits matches at once; for input A, A, B against A, B, B, the
        // second A finds nothing.
        return this.input.all { required ->
            items.firstOrNull { it.func_77973_b() === required.func_77973_b() }?.let {
                items.remove(it)
            } ?: return false
        } && items.isEmpty()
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
}
