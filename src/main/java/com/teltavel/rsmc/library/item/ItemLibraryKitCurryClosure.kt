/*
 * Factory that builds a fresh curry tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.CurryTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitCurryClosure : (Boolean, Block) -> CurryTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): CurryTreeFeature {
        return CurryTreeFeature(notify, leaf)
    }
}
