/*
 * Defines the contract for mod recipes: a width by height input grid, output stacks, a per-player
 * access check, an inventory match test and a completion hook.
 */
package com.teltavel.rsmc.recipe

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

interface RSMCRecipe {

    val width : Int
    val height : Int
    val input : Array<ItemStack>
    val output : Array<ItemStack>

    fun canPlayerAccess(player: PlayerEntity) : Boolean
    fun matches(inventory : IInventory) : Boolean
    /**
     * Returns an array, so one craft can yield several stacks.
     */
    fun getCraftingResult(inventory : IInventory) : Array<ItemStack>
    fun onRecipeCompleted(inventory : IInventory, player: PlayerEntity)

    fun createGuide(): Nothing {
        TODO()
    }
}
