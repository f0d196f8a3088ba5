/*
 * Tints crop blocks using the farming tile entity found at their position, and leaves crop items
 * plain. A block color comes from the world lookup and then the tile's dead and diseased flags.
 * Any missing world, position or tile falls back to white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.tileentity.TileEntityFarming
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate

import net.minecraft.block.BlockState
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IEnviromentBlockReader

object CropColorHandler : BlockColorDelegate {
    override fun getColor(state: BlockState, world: IEnviromentBlockReader?, pos: BlockPos?, layer: Int): Int {
        return if (world != null && pos != null) {
            val tile = world.func_175625_s(pos) as? TileEntityFarming

            if (tile != null) {
                when {
                    // Dead is checked before diseased, so a plant with both flags shows the dead
                    // color.
                    tile.isDead -> Colors.COLOR_PLANT_DEAD
                    tile.isDiseased -> Colors.COLOR_PLANT_DISEASED
                    else -> 0xFFFFFF
                }
            } else 0xFFFFFF
        } else
            0xFFFFFF
    }

    override fun getColor(stack: ItemStack, layer: Int): Int {
        return 0xFFFFFF
    }
}
