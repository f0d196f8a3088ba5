/*
 * Describes how one kind of farmable plant grows and is listed. Implementations supply seed,
 * block, generator, patch and skill rewards. This interface derives total growth time, defaults
 * the environment to AnyEnvironment, combines both placement checks and adds an entry to the
 * farming skill guide, which implementations trigger from their init blocks.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.conditions.environment.AnyEnvironment
import com.teltavel.rsmc.skill.farming.conditions.environment.FarmingEnvironment
import com.teltavel.rsmc.skill.farming.conditions.patches.FarmingPatch
import com.teltavel.rsmc.skill.guide.PlantedItemGuide
import com.teltavel.rsmc.world.BlockGenerator
import net.minecraft.block.Block
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

interface PlantData {
    val phases: Int
    val phaseTime: Int
    val requiredGrowthTime: Int
        get() = phases * phaseTime
    val diseaseChance: Double
    val plantSeed: SkillRequirements
    val checkHealth: SkillRequirements
    val seed: Item
    val block: Block
    val generator: BlockGenerator
    val farmingPatch: FarmingPatch
    val farmingEnvironment: FarmingEnvironment
        get() = AnyEnvironment

    /**
     * Both conditions must hold, and the patch is not checked when the environment fails.
     */
    fun canGrowHere(world: IWorld, pos: BlockPos): Boolean =
        farmingEnvironment.check(world, pos) && farmingPatch.check(world, pos)

    fun initGuide(level: Int, category: String) {
        val guide = PlantedItemGuide(
            level, ItemStack(seed), farmingPatch, farmingEnvironment.translationKey
        )
        // The category is appended to the key, e.g. "herb" gives guide.farming.category.herb.
        Skills.FARMING.skillGuide.addGuide(guide, "guide.farming.category.$category")
    }

}
