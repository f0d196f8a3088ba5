/*
 * Turns a berry kit into the PlantData for a farmed bush. Seed, block, phase count and generator
 * come from the kit, while the timing, disease odds and patch are fixed for every bush.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.conditions.patches.BorderedPatch
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.world.gen.feature.bush.BerryBushFeature
import net.minecraft.block.Block

class BushData(kit: BerryItemKit) : PlantData {

    override val phases: Int = kit.phases
    override val seed: ItemSeed = kit.seed
    override val block: Block = kit.farming
    override val generator: BerryBushFeature = kit.feature
    /**
     * Both requirements use the kit's level. With kit experience 10, planting awards 30 and a
     * health check 500.
     */
    override val plantSeed: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience * 3.0)
    override val checkHealth: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience * 50.0)
    override val phaseTime: Int = 12000
    override val diseaseChance: Double = 0.20
    override val farmingPatch: BorderedPatch = FarmingPatches.bush

    /**
     * This sits after the properties because initGuide reads seed and farmingPatch, which are
     * assigned in declaration order.
     */
    init {
        initGuide(kit.level, "bush")
    }

}
