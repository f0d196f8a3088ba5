/*
 * Defines one herb's farming and herblore content from a tier value: seed, plant blocks, grimy and
 * clean herb, feature and plant data, with level, experience and feature chance derived from the
 * tier. postInit registers the clean herb as a potion mixin, and mapValues prices the grimy herb
 * from the clean one; both read properties set during construction.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemHerbGrimy
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.colors.CropColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.data.HerbData
import com.teltavel.rsmc.skill.herblore.data.HerbloreData
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature
import net.minecraft.item.Item

/**
 * Weight is the inverse of the tier, e.g. tier 2.0 gives 0.5.
 */
class HerbItemKit(name: String, val tierValue: Double, val color: Int) : ItemKit(name, 1f / tierValue.toFloat()),
    SeedProvider, HarvestProvider {

    override fun mapValues() {
        // The grimy herb is worth nine tenths of the clean one.
        harvest.value = clean.value * 9 / 10
    }

    override fun postInit() {
        HerbloreData.addHerb(clean, PotionMixin(SkillRequirements().require(Skills.HERBLORE, level, experience), tierValue.toInt(), 0.0, color))
    }

    /**
     * Declared before plant and harvest, which read them during construction; moved below, they
     * would still be 0 then. Tier 2.0 gives level 6 and 25.0 experience.
     */
    val level = ((tierValue - 1.0) * 6).toInt()
    val experience = tierValue * 12.5

    /**
     * Tier squared, truncated, plus 10: tier 2.0 gives 14.
     */
    val featureChance = (tierValue * tierValue).toInt() + 10

    val plant = ItemFactories.harvestBlock(level, experience, this, 1, 3).pre("block_herb_$name", ItemGroups.farming)

    val farming = ItemFactories.farming("block_farming_herb_$name", CropColorHandler)

    /*
        Item to plant the plant
     */
    override val seed = ItemSeed(Item.Properties().func_200916_a(ItemGroups.farming)).pre("item_herb_seed_$name").tint(color)

    /*
        What the player receives for harvesting the plant: a grimy herb, cleaned by right-clicking
     */
    val clean = Item(Item.Properties().func_200916_a(ItemGroups.herblore)).pre("item_herb_$name").tint(0xFFFFFF, color)
    override val harvest = ItemHerbGrimy(Item.Properties().func_200916_a(ItemGroups.herblore), SkillRequirements().require(Skills.HERBLORE, level, experience), this)
        .pre("item_herb_grimy_$name").tint(0xFFFFFF, color)

    /**
     * Needs plant already built, so it must stay below it.
     */
    val feature = SingleBlockFeature(plant.defaultState).pre("feature_herb_$name")

    /**
     * Makes a new HerbData on each read.
     */
    val plantData: HerbData
        get() = HerbData(this)
}
