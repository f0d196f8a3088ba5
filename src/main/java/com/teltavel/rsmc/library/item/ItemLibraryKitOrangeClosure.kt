package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.OrangeTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitOrangeClosure : (Boolean, Block) -> OrangeTreeFeature {

    override fun invoke(p1: Boolean, p2: Block): OrangeTreeFeature {
        return OrangeTreeFeature(p1, p2)
    }
}
