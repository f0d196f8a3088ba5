package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CherryTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitCherryClosure : (Boolean, Block) -> CherryTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): CherryTreeFeature {
        return CherryTreeFeature(p1, p2)
    }
}
