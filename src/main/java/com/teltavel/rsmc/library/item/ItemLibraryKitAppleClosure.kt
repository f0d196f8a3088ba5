package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.AppleTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitAppleClosure : (Boolean, Block) -> AppleTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): AppleTreeFeature {
        return AppleTreeFeature(p1, p2)
    }
}
