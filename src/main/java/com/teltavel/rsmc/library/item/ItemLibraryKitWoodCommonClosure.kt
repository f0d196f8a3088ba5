package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.CommonTreeFeature

internal object ItemLibraryKitWoodCommonClosure : (Boolean, WoodItemKit<*>) -> CommonTreeFeature {

    override fun invoke(p1: Boolean, p2: WoodItemKit<*>): CommonTreeFeature {
        return CommonTreeFeature(p1, p2)
    }
}
