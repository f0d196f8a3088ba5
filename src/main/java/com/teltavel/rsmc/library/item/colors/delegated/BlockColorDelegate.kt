/*
 * Color source for placed blocks that extends ItemColorDelegate, so one object can also color the
 * block's stacks; world and pos may be null.
 */
package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.block.BlockState
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IEnviromentBlockReader

interface BlockColorDelegate : ItemColorDelegate {
    fun getColor(state: BlockState, world: IEnviromentBlockReader?, pos: BlockPos?, layer: Int): Int
}
