/*
 * Combines potions. It matches when slots 0 to 8 hold at least one stack, every item is an
 * ItemPotion, and all tags from func_77978_p equal the first tag, which must be non-null.
 * getCraftingResult pools the doses into full 4-dose potions, one smaller potion for any
 * remainder, and empty vials for the freed containers. The shape fields are empty because both
 * steps read the inventory directly. getCraftingResult relies on matches having passed, since it
 * uses !! on the first tag.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

/**
 * Artisan recipe for combining potions.
 *
 * Allows the creation of higher-dose potions from lower-dose potions.
 */
object ArtisanRecipePotion : ArtisanRecipe {

    /**
     * Craft time is a constant 40, whatever the inventory or player.
     */
    override fun getCraftTime(inv: IInventory, player: PlayerEntity): Int {
        return 40
    }

    override val width: Int = 0
    override val height: Int = 0
    override val input: Array<ItemStack> = emptyArray()
    override val output: Array<ItemStack> = emptyArray()

    override fun canPlayerAccess(player: PlayerEntity): Boolean = true

    override fun onRecipeCompleted(inventory: IInventory, player: PlayerEntity) {}

    override fun matches(inventory: IInventory): Boolean {
        val items = arrayListOf<ItemStack>()

        for (i in 0..8) {
            val stack = inventory.func_70301_a(i)
            if (!stack.func_190926_b()) {
                if (stack.func_77973_b() !is ItemPotion) {
                    return false
                }
                items.add(stack)
            }
        }

        if (items.isEmpty()) return false

        val tag = items.first().func_77978_p() ?: return false
        return items.all { it.func_77978_p() == tag }
    }

    override fun getCraftingResult(inventory: IInventory): Array<ItemStack> {
        val items = arrayListOf<ItemStack>()

        for (i in 0..8) {
            val stack = inventory.func_70301_a(i)
            if (!stack.func_190926_b()) items.add(stack)
        }

        val numPotions = items.size

        val tag = items.first().func_77978_p()!!
        // Items other than the four listed potions add no doses.
        val numDoses = items.sumBy {
            when (it.func_77973_b()) {
                ItemLibrary.item_potion_1 -> 1
                ItemLibrary.item_potion_2 -> 2
                ItemLibrary.item_potion_3 -> 3
                ItemLibrary.item_potion_4 -> 4
                else -> 0
            }
        }

        val recipeOutput = arrayListOf<ItemStack>()

        // Three 3-dose potions give 9 doses: two 4-dose potions in one stack, plus a 1-dose potion
        // for the remaining dose.
        val numberOf4DosePotions = numDoses / 4
        if (numberOf4DosePotions > 0) {
            val potion4Dose = ItemStack(ItemLibrary.item_potion_4, numberOf4DosePotions)
            // Each output is tagged with func_74737_b of the first input's tag, not with the tag
            // object itself.
            potion4Dose.func_77982_d(tag.func_74737_b())
            recipeOutput.add(potion4Dose)
        }

        val leftoverDoses = numDoses % 4
        if (leftoverDoses > 0) {
            val overflowPotion = when (leftoverDoses) {
                1 -> ItemStack(ItemLibrary.item_potion_1)
                2 -> ItemStack(ItemLibrary.item_potion_2)
                3 -> ItemStack(ItemLibrary.item_potion_3)
                else -> ItemStack.field_190927_a
            }
            overflowPotion.func_77982_d(tag.func_74737_b())
            recipeOutput.add(overflowPotion)
        }

        // Each input held one container, and each potion made reuses one of them; the rest come
        // back as vials. So four 1-dose inputs give one 4-dose potion and 4 - 1 - 0 = 3 vials.
        val vials = numPotions - numberOf4DosePotions - (if (leftoverDoses > 0) 1 else 0)

        if (vials > 0) {
            val vialStack = ItemStack(ItemLibrary.item_empty_vial, vials)
            recipeOutput.add(vialStack)
        }

        return recipeOutput.toTypedArray()
    }
}
