/*
 * Anvil recipe that matches a grid holding exactly one stack, a decoratable item with a trim
 * colour set, and returns it at count 1 with the colour cleared. It needs no skill, takes one hit
 * and does nothing on completion.
 */
package com.teltavel.rsmc.recipe.anvil

import com.teltavel.rsmc.item.DecoratableItem
import com.teltavel.rsmc.item.trimColor
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

/**
 * Removes the trim from a lone trimmed decoratable item
 */
class AnvilRecipeUntrimming : IAnvilRecipe {

    override val width = 0
    override val height = 0
    override val input = emptyArray<ItemStack>()
    override val output = emptyArray<ItemStack>()

    private fun getTrimmed(inventory: IInventory): ItemStack? {
        // singleOrNull gives null for an empty grid and for a grid with two or more stacks.
        val stack = gridStacks(inventory).singleOrNull() ?: return null
        // An untrimmed item does not match, so a plain item is never offered back unchanged.
        return if (stack.func_77973_b() is DecoratableItem && stack.trimColor != null) stack else null
    }

    override fun canPlayerAccess(player: PlayerEntity) = true

    override fun matches(inventory: IInventory) = getTrimmed(inventory) != null

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> {
        val stack = getTrimmed(inventory)?.func_77946_l() ?: return emptyArray()
        stack.func_190920_e(1)
        stack.trimColor = null
        return arrayOf(stack)
    }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) {}

    override fun getRequiredHits(inv: IInventory) = 1
}
