/*
 * Artisan recipe that matches one stack of the input cape item whose tag has no true trimmed flag,
 * and returns it at count 1 with that flag set. A single SkillData decides access and is told when
 * the craft completes.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.skill.SkillData
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

/**
 * Trims a lone untrimmed skill cape
 */
class ArtisanRecipeSkillCapeTrim(input: ItemStack, output: ItemStack, private val requirement: SkillData) : ArtisanRecipe {

    override val width = 1
    override val height = 1
    override val input = arrayOf(input)
    override val output = arrayOf(output)

    override fun canPlayerAccess(player: PlayerEntity) = requirement.canAccess(player)

    private fun getCape(inventory: IInventory): ItemStack? {
        // Uses the same non-empty filter over slots 0 to 8 as the anvil grid helper, written out
        // here.
        val stacks = (0..8).map { inventory.func_70301_a(it) }.filter { !it.func_190926_b() }
        val cape = stacks.singleOrNull() ?: return null
        if (cape.func_77973_b() !== input[0].func_77973_b()) return null
        // A missing tag counts as untrimmed, so a fresh cape matches.
        return if (cape.func_77978_p()?.func_74767_n("trimmed") == true) null else cape
    }

    override fun matches(inventory: IInventory) = getCape(inventory) != null

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> {
        // If the grid no longer matches, this returns output[0] through func_77946_l instead of an
        // empty array.
        val cape = getCape(inventory)?.func_77946_l() ?: return arrayOf(output[0].func_77946_l())
        cape.func_190920_e(1)
        cape.func_196082_o().func_74757_a("trimmed", true)
        return arrayOf(cape)
    }

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) = requirement.onComplete(player)

    /**
     * Craft time is fixed at 80.
     */
    override fun getCraftTime(inv: IInventory, player: PlayerEntity) = 80
}
