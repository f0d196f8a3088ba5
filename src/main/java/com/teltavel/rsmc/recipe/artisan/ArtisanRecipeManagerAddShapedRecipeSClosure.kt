/*
 * A function object that returns its String argument unchanged, as a CharSequence.
 */
package com.teltavel.rsmc.recipe.artisan

object ArtisanRecipeManagerAddShapedRecipeSClosure : (String) -> CharSequence {
    override fun invoke(s: String): CharSequence = s
}
