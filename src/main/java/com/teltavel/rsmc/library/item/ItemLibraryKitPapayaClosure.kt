package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.PapayaTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitPapayaClosure : (Boolean, Block) -> PapayaTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): PapayaTreeFeature {
        return PapayaTreeFeature(p1, p2)
    }
}
