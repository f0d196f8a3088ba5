/*
 * When invoked, it passes the input and output of every recipe in ArtisanRecipeManager.recipes to
 * ItemValueMappers.doRecipeMapping, in list order.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.util.ItemValueMappers

object ArtisanRecipeManagerClosure : () -> Unit {
    override fun invoke() {
        for (recipe in ArtisanRecipeManager.recipes) {
            ItemValueMappers.doRecipeMapping(recipe.input, recipe.output)
        }
    }
}
