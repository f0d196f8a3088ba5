/*
 * Factory that builds a fresh magic tree feature on each call, passing the notify flag and wood
 * kit straight through unchanged.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.MagicTreeFeature

internal object ItemLibraryKitWoodMagicClosure : (Boolean, WoodItemKit<*>) -> MagicTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): MagicTreeFeature {
        return MagicTreeFeature(notify, wood)
    }
}
