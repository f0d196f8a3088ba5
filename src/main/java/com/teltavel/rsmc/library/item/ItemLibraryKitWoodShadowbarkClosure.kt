/*
 * Factory that builds a fresh shadowbark tree feature on each call, passing the notify flag and
 * the wood kit straight through unchanged.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.ShadowbarkTreeFeature

internal object ItemLibraryKitWoodShadowbarkClosure : (Boolean, WoodItemKit<*>) -> ShadowbarkTreeFeature {

    override fun invoke(notify: Boolean, wood: WoodItemKit<*>): ShadowbarkTreeFeature {
        return ShadowbarkTreeFeature(notify, wood)
    }
}
