package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.MagicTreeFeature

internal object ItemLibraryKitWoodMagicClosure : (Boolean, WoodItemKit<*>) -> MagicTreeFeature {

    override fun invoke(p1: Boolean, p2: WoodItemKit<*>): MagicTreeFeature {
        return MagicTreeFeature(p1, p2)
    }
}
