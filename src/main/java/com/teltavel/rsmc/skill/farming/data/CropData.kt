/*
 * Turns a crop kit into the PlantData for a farmed crop. Seed, block, phase count and single-block
 * generator come from the kit, with a fixed 6000 phase time, 0.10 disease chance and crop patch.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.conditions.patches.CropPatch
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature
import net.minecraft.block.Block

class CropData(kit: CropItemKit) : PlantData {

    override val phases: Int = kit.phases
    override val seed: ItemSeed = kit.seed
    override val block: Block = kit.farming
    override val generator: SingleBlockFeature = kit.feature
    /**
     * Planting awards half the kit experience and a health check five times it, so experience 8
     * gives 4 and 40.
     */
    override val plantSeed: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience / 2.0)
    override val checkHealth: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience * 5.0)
    override val phaseTime: Int = 6000
    override val diseaseChance: Double = 0.10
    override val farmingPatch: CropPatch = FarmingPatches.crop

    /**
     * This must follow the properties, since initGuide reads seed and farmingPatch.
     */
    init {
        initGuide(kit.level, "crop")
    }

}
