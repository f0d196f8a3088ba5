/*
 * Tints a fire block with a fixed color, scaled by how much of the fire tile's burn time is left.
 * Items get the fixed color unchanged. The channels are split once at construction and reused on
 * each block lookup.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.block.tileentity.TileEntityFire
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate

import net.minecraft.block.BlockState
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IEnviromentBlockReader

class FireColorHandler(private val color: Int) : BlockColorDelegate {
    /**
     * Red, green and blue channels of color, each 0 to 255, kept as doubles for scaling.
     */
    private val red = (color shr 16 and 0xff).toDouble()
    private val green = (color shr 8 and 0xff).toDouble()
    private val blue = (color and 0xff).toDouble()

    override fun getColor(state: BlockState, world: IEnviromentBlockReader?, pos: BlockPos?, layer: Int): Int {
        return if (world != null && pos != null) {
            val tile = (world.func_175625_s(pos) as? TileEntityFire)

            if (tile != null) {
                // Darken the color as the remaining burn time runs out
                val percent = (tile.remainingBurnTime.toDouble() / tile.defaultBurnTime.toDouble())
                        .coerceAtMost(1.0)

                // Example: color 0xFF8000 at half burn time gives r 127, g 64 and b 0, packed as
                // 0x7F4000. Negative scaled values clamp to 0.
                val r = (red * percent).toInt().coerceIn(0..255)
                val g = (green * percent).toInt().coerceIn(0..255)
                val b = (blue * percent).toInt().coerceIn(0..255)
                (r shl 16) + (g shl 8) + (b)
            } else 0
        } else
            0
    }

    override fun getColor(stack: ItemStack, layer: Int): Int {
        return color
    }
}
