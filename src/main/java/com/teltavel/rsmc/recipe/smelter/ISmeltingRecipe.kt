/*
 * Declares a smelter recipe that can remove its inputs from an inventory and give a per-player
 * success rate and cook time.
 */
package com.teltavel.rsmc.recipe.smelter

import com.teltavel.rsmc.recipe.RSMCRecipe
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory

interface ISmeltingRecipe : RSMCRecipe {
    fun consumeInputs(inv: IInventory)
    fun getSuccessRate(inv: IInventory, player: PlayerEntity): Double
    fun getCookTime(inv: IInventory, player: PlayerEntity): Int
}
