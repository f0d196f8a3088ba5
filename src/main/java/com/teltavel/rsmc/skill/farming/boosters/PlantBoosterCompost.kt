/*
 * Matches a position by comparing one block in the world with a configured block, then returns
 * fixed growth and disease values that ignore world and position. Either value left out defaults
 * to 1.0.
 */
package com.teltavel.rsmc.skill.farming.boosters

import net.minecraft.block.Block
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class PlantBoosterCompost(
    private val block: Block,
    private val growthBonus: Double = 1.0,
    private val diseaseBonus: Double = 1.0,
) : PlantBooster {
    override fun matches(world: World, pos: BlockPos): Boolean {
        // Reads the block state at pos.func_177977_b(), not at pos itself, and compares its block
        // by equality with the configured block.
        return world.func_180495_p(pos.func_177977_b()).func_177230_c() == block
    }

    override fun getGrowthBonus(world: World, pos: BlockPos): Double {
        return growthBonus
    }

    override fun getDiseaseBonus(world: World, pos: BlockPos): Double {
        return diseaseBonus
    }
}
