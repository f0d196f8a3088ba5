package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.PineappleTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitPineappleClosure : (Boolean, Block) -> PineappleTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): PineappleTreeFeature {
        return PineappleTreeFeature(p1, p2)
    }
}
