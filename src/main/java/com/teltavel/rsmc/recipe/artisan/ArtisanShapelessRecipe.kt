/*
 * Shapeless artisan recipe, plus the matchesInput rule that shaped recipes also use. The grid must
 * hold exactly as many non-empty stacks as there are inputs, and each input claims one distinct
 * fitting stack. The result is fresh output copies, and skill requirements gate access and apply
 * on completion.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * Whether a grid stack fits a recipe input: the same item, and where the input carries a tag, the same values
 * under its keys (damage aside, so worn tools still fit)
 */
internal fun matchesInput(input: ItemStack, slot: ItemStack): Boolean {
    if (input.func_77973_b() !== slot.func_77973_b()) return false
    // An input with no tag accepts any grid stack of the same item, whatever its tag.
    val tag = input.func_77978_p() ?: return true
    val slotTag = slot.func_77978_p()
    // Only keys on the input are compared, so extra keys on the grid stack do not block a match.
    return tag.func_150296_c().all { it == "Damage" || tag.func_74781_a(it) == slotTag?.func_74781_a(it) }
}

class ArtisanShapelessRecipe(
    private val requirements: SkillRequirements,
    override val input: Array<ItemStack>,
    override val output: Array<ItemStack>,
    private val craftTime: Int = 80
) : ArtisanRecipe {

    /**
     * Gives a roughly square footprint: 5 inputs give width ceil(sqrt 5) = 3 and height ceil(5 /
     * 3) = 2.
     */
    override val width = ceil(sqrt(input.size.toDouble())).toInt()
    override val height = ceil(input.size.toDouble() / width).toInt()

    override fun canPlayerAccess(player: PlayerEntity) = requirements.canAccess(player)

    override fun matches(inventory: IInventory): Boolean {
        val items = (0..8).map { inventory.func_70301_a(it) }.filterTo(mutableListOf()) { !it.func_190926_b() }
        // A count mismatch fails before any stack is compared.
        if (items.size != input.size) return false
        for (stack in input) {
            // Each input takes the first fitting stack and removes it, so one grid stack cannot
            // satisfy two inputs, and inputs claim stacks in array order.
            items.remove(items.firstOrNull { matchesInput(stack, it) } ?: return false)
        }
        return items.isEmpty()
    }

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> = Array(output.size) { output[it].func_77946_l() }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) = requirements.applyAll(player)

    override fun getCraftTime(inv: IInventory, player: PlayerEntity) = craftTime
}
