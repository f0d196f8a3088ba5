package com.teltavel.rsmc.skill.farming.conditions.patches

import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Pairs a block pattern test with a displayable stack grid of width by height cells, stored
 * row-major.
 */
interface FarmingPatch {
    val layout: Array<ItemStack>

    val width: Int
    val height: Int

    fun check(world: IWorld, pos: BlockPos): Boolean
}
