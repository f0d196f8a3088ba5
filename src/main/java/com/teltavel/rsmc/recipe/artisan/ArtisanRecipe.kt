/*
 * Extends RSMCRecipe with a craft time that may depend on both the inventory and the crafting
 * player.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.recipe.RSMCRecipe
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory

interface ArtisanRecipe : RSMCRecipe {
    fun getCraftTime(inv: IInventory, player: PlayerEntity): Int
}
