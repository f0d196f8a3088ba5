/*
 * Factory that builds a fresh coconut tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CoconutTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitCoconutClosure : (Boolean, Block) -> CoconutTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): CoconutTreeFeature {
        return CoconutTreeFeature(notify, leaf)
    }
}
