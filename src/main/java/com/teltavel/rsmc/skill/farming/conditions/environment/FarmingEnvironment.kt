package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Describes a named environment rule that accepts or rejects a world position.
 */
interface FarmingEnvironment {
    val translationKey: String

    fun check(world: IWorld, pos: BlockPos): Boolean
}
