package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.BananaTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitBananaClosure : (Boolean, Block) -> BananaTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): BananaTreeFeature {
        return BananaTreeFeature(p1, p2)
    }
}
