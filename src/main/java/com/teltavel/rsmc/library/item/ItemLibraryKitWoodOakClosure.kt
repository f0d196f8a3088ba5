package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.OakTreeFeature

internal object ItemLibraryKitWoodOakClosure : (Boolean, WoodItemKit<*>) -> OakTreeFeature {

    override fun invoke(p1: Boolean, p2: WoodItemKit<*>): OakTreeFeature {
        return OakTreeFeature(p1, p2)
    }
}
