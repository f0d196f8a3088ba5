package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.YewTreeFeature

internal object ItemLibraryKitWoodYewClosure : (Boolean, WoodItemKit<*>) -> YewTreeFeature {

    override fun invoke(p1: Boolean, p2: WoodItemKit<*>): YewTreeFeature {
        return YewTreeFeature(p1, p2)
    }
}
