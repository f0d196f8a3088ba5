/*
 * Describes a bonus source that recognises a plant position and supplies growth and disease values
 * for it.
 */
package com.teltavel.rsmc.skill.farming.boosters

import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

interface PlantBooster {
    fun matches(world: World, pos: BlockPos): Boolean

    fun getGrowthBonus(world: World, pos: BlockPos): Double
    fun getDiseaseBonus(world: World, pos: BlockPos): Double
}
