/*
 * Factory that builds a fresh papaya tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.PapayaTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitPapayaClosure : (Boolean, Block) -> PapayaTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): PapayaTreeFeature {
        return PapayaTreeFeature(notify, leaf)
    }
}
