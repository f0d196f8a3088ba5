package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.world.gen.feature.tree.ElderTreeFeature

internal object ItemLibraryKitWoodElderClosure : (Boolean, WoodItemKit<*>) -> ElderTreeFeature {

    override fun invoke(p1: Boolean, p2: WoodItemKit<*>): ElderTreeFeature {
        return ElderTreeFeature(p1, p2)
    }
}
