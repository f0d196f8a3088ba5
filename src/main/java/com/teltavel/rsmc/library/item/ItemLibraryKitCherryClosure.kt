/*
 * Factory that builds a fresh cherry tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CherryTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitCherryClosure : (Boolean, Block) -> CherryTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): CherryTreeFeature {
        return CherryTreeFeature(notify, leaf)
    }
}
