/*
 * Factory that builds a fresh maple tree feature on each call, passing the notify flag and wood
 * kit straight through unchanged.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.MapleTreeFeature

internal object ItemLibraryKitWoodMapleClosure : (Boolean, WoodItemKit<*>) -> MapleTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): MapleTreeFeature {
        return MapleTreeFeature(notify, wood)
    }
}
