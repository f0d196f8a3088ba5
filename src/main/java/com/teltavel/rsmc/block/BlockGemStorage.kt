/*
 * Plain block that only sets its render layer to translucent.
 */
package com.teltavel.rsmc.block

import net.minecraft.block.Block
import net.minecraft.util.BlockRenderLayer

class BlockGemStorage(properties: Properties) : Block(properties) {
    override fun func_180664_k(): BlockRenderLayer {
        return BlockRenderLayer.TRANSLUCENT
    }
}
