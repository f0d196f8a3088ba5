package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity

/**
 * How a block is constructed: the skill requirements, the hammer hits it takes and its category
 */
class ConstructionData(val requirements: SkillRequirements, val hits: Int, val category: String) {
    fun canAccess(player: PlayerEntity) = requirements.canAccess(player)

    /**
     * Gives the construction experience once the block is built
     */
    fun applyToPlayer(player: PlayerEntity) = requirements.applyAll(player)
}
