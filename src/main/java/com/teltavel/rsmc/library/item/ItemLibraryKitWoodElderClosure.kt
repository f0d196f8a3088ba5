/*
 * Factory that builds a fresh elder tree feature on each call, passing the notify flag and wood
 * kit straight through unchanged.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.ElderTreeFeature

internal object ItemLibraryKitWoodElderClosure : (Boolean, WoodItemKit<*>) -> ElderTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): ElderTreeFeature {
        return ElderTreeFeature(notify, wood)
    }
}
