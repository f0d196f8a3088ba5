/*
 * Turns a fruit kit into the PlantData for a fruit tree. The phase count is fixed at 6 rather than
 * taken from the kit, so requiredGrowthTime is 6 × 36000 = 216000. The tree grows only where the
 * tropical environment check passes as well as the patch check.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.conditions.environment.TropicalEnvironment
import com.teltavel.rsmc.skill.farming.conditions.patches.BorderedPatch
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatches
import com.teltavel.rsmc.world.BlockGenerator
import net.minecraft.block.Block

class FruitTreeData(kit: FruitItemKit<*>) : PlantData {

    override val seed: ItemSeed = kit.seed
    override val block: Block = kit.farming
    /**
     * Throws ClassCastException while the object is built if the kit's feature is not a
     * BlockGenerator.
     */
    override val generator: BlockGenerator = kit.feature as BlockGenerator
    override val plantSeed: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience)
    /**
     * This squares the kit experience, so experience 12 awards 12 for planting and 144 for a
     * health check.
     */
    override val checkHealth: SkillRequirements = SkillRequirements()
        .require(Skills.FARMING, kit.level, kit.experience * kit.experience)
    override val phases: Int = 6
    override val phaseTime: Int = 36000
    override val diseaseChance: Double = 0.25
    override val farmingPatch: BorderedPatch = FarmingPatches.fruit
    override val farmingEnvironment: TropicalEnvironment = TropicalEnvironment

    /**
     * This runs after farmingEnvironment is set, so the guide shows the tropical key.
     */
    init {
        initGuide(kit.level, "fruit")
    }

}
