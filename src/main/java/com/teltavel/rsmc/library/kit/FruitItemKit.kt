/*
 * Bundles everything one fruit tree needs from a tier value and a few colors: fruiting leaves, a
 * farming plot, seed, fruit, juice and a tree feature. Properties initialize top to bottom, so
 * leaves exists before feature uses it, and harvest and juice exist before mapValues links their
 * values. The kit passes itself to harvestLeaves as HarvestProvider while still constructing, so
 * seed and harvest are still unset when that drop provider receives it.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemFruit
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.colors.PlantColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.farming.data.FruitTreeData
import com.teltavel.rsmc.world.BlockGenerator
import net.minecraft.block.Block
import net.minecraft.item.Item
import net.minecraft.world.gen.feature.AbstractTreeFeature
import net.minecraft.world.gen.feature.NoFeatureConfig

/**
 * T must be both a config-less tree feature and a BlockGenerator. The weight is 1/tierValue, so
 * tier 2 kits are half as likely as tier 1 in weighted picks, and juiceColor defaults to the fruit
 * color.
 */
class FruitItemKit<T>(
    name: String,
    val tierValue: Double,
    featureSupplier: (Boolean, Block) -> T,
    val color: Int,
    seedColor: Int,
    leavesColor: Int,
    juiceColor: Int = color
) : ItemKit(name, 1f / tierValue.toFloat()), SeedProvider, HarvestProvider
        where T : AbstractTreeFeature<NoFeatureConfig>, T : BlockGenerator {

    override fun mapValues() {
        // Juice is given the fruit's value; this relies on harvest being fully built first.
        juice.value = harvest.value
    }

    // Tier 1 needs level 0 and each further tier adds 12; tierValue 2.5 gives 1.5 × 12 = 18, and
    // toInt truncates, so 2.55 gives 18.6, which becomes 18.
    val level = ((tierValue - 1.0) * 12).toInt()
    // tierValue 2.5 gives 25.0; the fruit's herblore requirement below uses a quarter of this.
    val experience = tierValue * 10.0

    // Tinted leavesColor then the fruit color.
    val leaves = ItemFactories.harvestLeaves("block_leaves_$name", level, experience, this, leavesColor, color)

    // PlantColorHandler gets the common wood color, the leaves color and the fruit color.
    val farming = ItemFactories.farming("block_farming_fruit_$name", PlantColorHandler(Colors.COLOR_WOOD_COMMON, leavesColor, color))

    /*
        Item to plant the plant
     */
    override val seed = ItemSeed(Item.Properties().func_200916_a(ItemGroups.farming)).pre("item_fruit_seed_$name").tint(seedColor)

    /*
        The juice made from the fruit and a vial of water
     */
    val juice = Item(Item.Properties().func_200916_a(ItemGroups.herblore)).pre("item_liquid_$name").tint(0xFFFFFF, juiceColor)

    /*
        What the player receives for harvesting the plant.
     */
    override val harvest = ItemFruit(Item.Properties().func_200916_a(ItemGroups.farming), SkillRequirements().require(Skills.HERBLORE, level, experience / 4), juice)
        .pre("item_fruit_$name").tint(0xFFFFFF, color)

    // Built from the leaves block above, so this line must stay after leaves; the first supplier
    // argument is false.
    val feature = featureSupplier(false, leaves).pre("feature_fruit_$name")

    // A getter, so every read builds a new FruitTreeData from the kit.
    val plantData: FruitTreeData
        get() = FruitTreeData(this)
}
