/*
 * Extends RSMCRecipe with the number of hits an anvil craft needs for a given inventory.
 */
package com.teltavel.rsmc.recipe.anvil

import com.teltavel.rsmc.recipe.RSMCRecipe
import net.minecraft.inventory.IInventory

interface IAnvilRecipe : RSMCRecipe {
    fun getRequiredHits(inv: IInventory): Int
}
