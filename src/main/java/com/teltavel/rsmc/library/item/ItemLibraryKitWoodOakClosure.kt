/*
 * Factory that builds a fresh oak tree feature on each call, passing the notify flag and wood kit
 * straight through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.OakTreeFeature

internal object ItemLibraryKitWoodOakClosure : (Boolean, WoodItemKit<*>) -> OakTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): OakTreeFeature {
        return OakTreeFeature(notify, wood)
    }
}
