/*
 * Builds a tree crop's farming data from a wood item kit. The seed, block, world generator and
 * phase count come from the kit, and both skill requirements are scaled from the kit's level and
 * experience.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.world.BlockGenerator
import kotlin.math.pow

class WoodTreeData(kit: WoodItemKit<*>) : PlantData {

    /**
     * Twice the tier, truncated toward zero, so tier 1.5 gives 3 phases.
     */
    override val phases = (kit.tierValue * 2).toInt()
    override val seed = kit.seed
    override val block = kit.farming
    /**
     * The cast throws ClassCastException if the kit's feature is not a BlockGenerator.
     */
    override val generator = kit.feature as BlockGenerator
    /**
     * Planting grants a quarter of the kit's experience, so 100 experience gives 25.
     */
    override val plantSeed = SkillRequirements().require(Skills.FARMING, kit.level, kit.experience / 4.0)
    /**
     * Squares the planting experience and multiplies by 4, so 100 experience gives 25² × 4 = 2500.
     */
    override val checkHealth  = SkillRequirements().require(Skills.FARMING, kit.level, (kit.experience / 4.0).pow(2) * 4)
    override val phaseTime = 24000
    override val diseaseChance = 0.2
    override val farmingPatch = FarmingPatches.tree

    init {
       initGuide(kit.level, "tree")
    }
}
