/*
 * Factory that builds a fresh willow tree feature on each call, passing the notify flag and wood
 * kit straight through unchanged.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.WillowTreeFeature

internal object ItemLibraryKitWoodWillowClosure : (Boolean, WoodItemKit<*>) -> WillowTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): WillowTreeFeature {
        return WillowTreeFeature(notify, wood)
    }
}
