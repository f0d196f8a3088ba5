/*
 * Builds every farming piece of one crop from a name, tier value, phase count and color: a harvest
 * block, a farming block colored by CropColorHandler, tinted seed and crop items, and a
 * world-generation feature that places a single block. Level, experience and spawn chance come
 * from tierValue. Properties initialize in declaration order, which the plant and feature lines
 * depend on.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.colors.CropColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.farming.data.CropData
import com.teltavel.rsmc.world.gen.feature.crop.SingleBlockFeature
import net.minecraft.item.Item

class CropItemKit(name: String, val tierValue: Double, val phases: Int, val color: Int) : ItemKit(name, 1f / tierValue.toFloat()),
    SeedProvider, HarvestProvider {

    /**
     * Crop value is a quarter of seed value, for example 100 becomes 25.
     */
    override fun mapValues() {
        harvest.value = seed.value / 4
    }

    override fun postInit() {
    }

    val level = ((tierValue - 1.0) * 10).toInt()
    /**
     * Unlike berries, experience grows linearly: tierValue 2.0 gives 18.0.
     */
    val experience = (tierValue * 9.0)

    /**
     * The tier is squared and then truncated, so 2.5 gives 6.
     */
    val featureChance = (tierValue * tierValue).toInt()


    /**
     * This reads level and experience, so it has to stay below both of them.
     */
    val plant = ItemFactories.harvestBlock(level, experience, this, 3, 8).pre("block_crop_$name", ItemGroups.farming)

    val farming = ItemFactories.farming("block_farming_crop_$name", CropColorHandler)

    /*
        Item to plant the plant
     */
    override val seed = ItemSeed(Item.Properties().group(ItemGroups.farming)).pre("item_crop_seed_$name").tint(color)

    /*
        What the player receives for harvesting the plant.
     */
    override val harvest = Item(Item.Properties().group(ItemGroups.farming)).pre("item_crop_$name").tint(0xFFFFFF, color)


    /**
     * The feature places the plant block's default state, so plant must be initialized first.
     */
    val feature = SingleBlockFeature(plant.defaultState).pre("feature_crop_$name")

    /**
     * A new CropData is built on every read.
     */
    val plantData: CropData get() {
        return CropData(this)
    }
}
