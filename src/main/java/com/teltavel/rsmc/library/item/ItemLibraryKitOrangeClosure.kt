/*
 * Factory that builds a fresh orange tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.OrangeTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitOrangeClosure : (Boolean, Block) -> OrangeTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): OrangeTreeFeature {
        return OrangeTreeFeature(notify, leaf)
    }
}
