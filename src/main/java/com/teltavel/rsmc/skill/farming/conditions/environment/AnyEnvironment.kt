package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Accepts every position unconditionally and uses the translation key "any".
 */
object AnyEnvironment : FarmingEnvironment {
    override val translationKey: String = "any"

    override fun check(world: IWorld, pos: BlockPos): Boolean {
        return true
    }
}
