package com.teltavel.rsmc.world

import java.util.Random
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Something that can place its blocks at a position (trees, bushes, crops)
 */
interface BlockGenerator {
    fun generate(world: IWorld, rand: Random, pos: BlockPos)
}
