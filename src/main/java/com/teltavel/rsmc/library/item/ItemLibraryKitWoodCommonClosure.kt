/*
 * Factory that builds a fresh common tree feature on each call, passing the notify flag and wood
 * kit straight through unchanged.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.CommonTreeFeature

internal object ItemLibraryKitWoodCommonClosure : (Boolean, WoodItemKit<*>) -> CommonTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): CommonTreeFeature {
        return CommonTreeFeature(notify, wood)
    }
}
