package com.teltavel.rsmc.skill.farming.conditions.environment

import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Accepts a position only when two float values read from its biome reach thresholds.
 */
object TropicalEnvironment : FarmingEnvironment {
    override val translationKey: String = "tropical"

    override fun check(world: IWorld, pos: BlockPos): Boolean {
        val biome = world.func_180494_b(pos)

        // Both conditions must hold: the first value must be at least 0.5 and the second at least
        // 0.4.
        return biome.func_180626_a(pos) >= 0.5f && biome.func_76727_i() >= 0.4f
    }
}
