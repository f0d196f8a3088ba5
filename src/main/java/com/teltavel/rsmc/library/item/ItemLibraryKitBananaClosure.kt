/*
 * Factory that builds a fresh banana tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.BananaTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitBananaClosure : (Boolean, Block) -> BananaTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): BananaTreeFeature {
        return BananaTreeFeature(notify, leaf)
    }
}
