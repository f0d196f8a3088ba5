/*
 * Factory that builds a fresh pineapple tree feature on each call, passing the notify flag and
 * leaf block straight through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.PineappleTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitPineappleClosure : (Boolean, Block) -> PineappleTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): PineappleTreeFeature {
        return PineappleTreeFeature(notify, leaf)
    }
}
