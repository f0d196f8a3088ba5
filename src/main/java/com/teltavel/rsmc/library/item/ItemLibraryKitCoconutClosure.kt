package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CoconutTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitCoconutClosure : (Boolean, Block) -> CoconutTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): CoconutTreeFeature {
        return CoconutTreeFeature(p1, p2)
    }
}
