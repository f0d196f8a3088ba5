/*
 * Factory that builds a fresh apple tree feature on each call, passing the notify flag and leaf
 * block through.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.world.gen.feature.fruit.AppleTreeFeature

import net.minecraft.block.Block

internal object ItemLibraryKitAppleClosure : (Boolean, Block) -> AppleTreeFeature {

    override fun invoke(notify: Boolean, leaf: Block): AppleTreeFeature {
        return AppleTreeFeature(notify, leaf)
    }
}
