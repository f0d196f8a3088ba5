/*
 * Colours every tint layer of a block or item from a fixed array indexed by layer.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate

import net.minecraft.block.BlockState
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IEnviromentBlockReader

class SimpleBlockColor(private val colors: IntArray) : BlockColorDelegate {
    /**
     * A layer outside the array, negative included, gets 0xFFFFFF; with one colour, layer 1
     * already falls back.
     */
    override fun getColor(state: BlockState, world: IEnviromentBlockReader?, pos: BlockPos?, layer: Int): Int = colors.getOrNull(layer) ?: 0xFFFFFF

    override fun getColor(stack: ItemStack, layer: Int): Int = colors.getOrNull(layer) ?: 0xFFFFFF
}
