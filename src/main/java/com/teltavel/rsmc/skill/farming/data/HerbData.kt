/*
 * Turns a herb kit into the PlantData for a herb. Seed, block and single-block generator come from
 * the kit, with 4 fixed phases of 12000 (requiredGrowthTime 48000) and a 0.40 disease chance,
 * above the bush, crop and fruit values.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.conditions.patches.BorderedPatch
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature
import net.minecraft.block.Block

class HerbData(kit: HerbItemKit) : PlantData {

    override val seed: ItemSeed = kit.seed
    override val block: Block = kit.farming
    override val generator: SingleBlockFeature = kit.feature
    override val plantSeed: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience)
    /**
     * Planting awards the kit experience and a health check ten times it, e.g. 6 and 60.
     */
    override val checkHealth: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience * 10.0)
    override val phases: Int = 4
    override val phaseTime: Int = 12000
    override val diseaseChance: Double = 0.40
    override val farmingPatch: BorderedPatch = FarmingPatches.herb

    init {
        initGuide(kit.level, "herb")
    }

}
