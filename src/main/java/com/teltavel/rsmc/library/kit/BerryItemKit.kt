/*
 * Builds every farming piece of one berry bush from a name, tier value, phase count and color: a
 * harvestable leaves block, a farming block, tinted seed and berry items, and a world-generation
 * bush feature. Level, experience and spawn chance are all derived from tierValue, and the
 * superclass receives 1/tierValue as a float. Property initializers run top to bottom, so later
 * members can read earlier ones.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.colors.PlantColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.farming.data.BushData
import com.teltavel.rsmc.world.gen.feature.bush.BerryBushFeature
import net.minecraft.item.Item

class BerryItemKit(name: String, val tierValue: Double, val phases: Int, val color: Int) : ItemKit(name,1f / tierValue.toFloat()),
    HarvestProvider {

    /**
     * Berry value is a quarter of seed value, so a seed worth 100 gives 25; seed.value must
     * already be set when this runs.
     */
    override fun mapValues() {
        harvest.value = seed.value / 4
    }

    override fun postInit() {
    }

    /**
     * toInt truncates, so tierValue 1.0 gives level 0 and 1.55 gives 5.
     */
    val level = ((tierValue - 1.0) * 10).toInt()
    /**
     * tierValue 2.0 gives 2.0 * 3.0 = 6.0 experience.
     */
    val experience = (tierValue * (tierValue + 1.0))

    /**
     * This reads level and experience, so it must stay below them; placed above, it would see
     * their default zero values.
     */
    val leaves = ItemFactories.harvestLeaves("block_leaves_$name", level, experience, this, Colors.COLOR_LEAVES_OAK, color)

    val farming = ItemFactories.farming("block_farming_bush_$name",
        PlantColorHandler(Colors.COLOR_WOOD_COMMON, Colors.COLOR_LEAVES_OAK, color))

    /*
        Item to plant the plant
     */
    override val seed = ItemSeed(Item.Properties().group(ItemGroups.farming)).pre("item_bush_seed_$name").tint(color)

    /*
        What the player receives for harvesting the plant.
     */
    override val harvest = Item(Item.Properties().group(ItemGroups.farming)).pre("item_berry_$name").tint(0xFFFFFF, color)


    /**
     * The bush feature places the leaves block's default state, so leaves must be initialized
     * before this line.
     */
    val feature = BerryBushFeature(leaves.defaultState).pre("feature_bush_$name")

    /**
     * tierValue 1.5 gives 10, and 2.0 gives 20.
     */
    val featureChance = ((tierValue - 1.0) * 20).toInt()

    /**
     * A new BushData is built on every read.
     */
    val plantData: BushData get() {
        return BushData(this)
    }
}
