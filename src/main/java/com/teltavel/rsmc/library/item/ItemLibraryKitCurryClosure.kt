package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CurryTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitCurryClosure : (Boolean, Block) -> CurryTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): CurryTreeFeature {
        return CurryTreeFeature(p1, p2)
    }
}
