package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.MapleTreeFeature

internal object ItemLibraryKitWoodMapleClosure : (Boolean, WoodItemKit<*>) -> MapleTreeFeature {

    override fun invoke(p1: Boolean, p2: WoodItemKit<*>): MapleTreeFeature {
        return MapleTreeFeature(p1, p2)
    }
}
