/*
 * Factory that builds a fresh yew tree feature on each call, passing the notify flag and wood kit
 * straight through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.YewTreeFeature

internal object ItemLibraryKitWoodYewClosure : (Boolean, WoodItemKit<*>) -> YewTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): YewTreeFeature {
        return YewTreeFeature(notify, wood)
    }
}
