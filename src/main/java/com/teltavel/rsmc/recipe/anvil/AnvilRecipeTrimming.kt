/*
 * Anvil recipe that needs exactly two stacks in the grid, one of the trim item and one decoratable
 * item, and yields that decoratable item at count 1 with this recipe's trim colour. getDecoratable
 * does the matching for both matches and getCraftingResult. Skill requirements gate access and are
 * applied on completion.
 */
package com.teltavel.rsmc.recipe.anvil

import com.teltavel.rsmc.item.DecoratableItem
import com.teltavel.rsmc.item.trimColor
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/**
 * Returns the non-empty stacks of slots 0 to 8 in slot order; the untrimming recipe uses it too.
 */
internal fun gridStacks(inventory: IInventory) = (0..8).map { inventory.func_70301_a(it) }.filter { !it.func_190926_b() }

/**
 * Trims a decoratable item with the colour of the trim item (a bar, gem or leather) laid beside it
 */
class AnvilRecipeTrimming(private val trimItem: Item, private val color: Int, private val requirements: SkillRequirements) : IAnvilRecipe {

    override val width = 0
    override val height = 0
    /**
     * input lists only the trim item and output is empty; the real result is built for each grid
     * in getCraftingResult.
     */
    override val input = arrayOf(ItemStack(trimItem))
    override val output = emptyArray<ItemStack>()

    private fun getDecoratable(inventory: IInventory): ItemStack? {
        val stacks = gridStacks(inventory)
        // A lone stack or a third stack rules the recipe out.
        if (stacks.size != 2) return null
        val trim = stacks.firstOrNull { it.func_77973_b() === trimItem } ?: return null
        // The identity check stops the trim stack from also counting as the decoratable one.
        return stacks.firstOrNull { it !== trim && it.func_77973_b() is DecoratableItem }
    }

    override fun canPlayerAccess(player: PlayerEntity) = requirements.canAccess(player)

    override fun matches(inventory: IInventory) = getDecoratable(inventory) != null

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> {
        // A grid that no longer matches yields an empty array rather than null.
        val stack = getDecoratable(inventory)?.func_77946_l() ?: return emptyArray()
        stack.func_190920_e(1)
        stack.trimColor = color
        return arrayOf(stack)
    }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) = requirements.applyAll(player)

    /**
     * Hits are counted from every stack in the grid, the trim item included.
     */
    override fun getRequiredHits(inv: IInventory) = AnvilRecipeManager.calculateHits(gridStacks(inv))
}
