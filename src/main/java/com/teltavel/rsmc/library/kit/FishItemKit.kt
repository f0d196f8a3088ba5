/*
 * Describes one fishable species: the tool and source block it needs, its biome list with an
 * optional inverted check, and a raw item plus a tinted cooked food item. Level, experience, burn
 * threshold and healing all come from tierValue.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemFood
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import net.minecraft.block.Block
import net.minecraft.item.Item
import net.minecraft.world.biome.Biome

class FishItemKit(
    name: String,
    val tierValue: Double,
    val tool: Item,
    val source: Block,
    val biomesList: Pair<String, Array<Biome>>,
    val invertBiomeCheck: Boolean = false
) : ItemKit(name, 1f / tierValue.toFloat()) {
    /**
     * Multiplies before dividing to get 90 percent of raw value, so raw 50 gives cooked 45.
     */
    override fun mapValues() {
        cooked.value = (raw.value * 9) / 10
    }

    /**
     * tierValue 3.0 gives level 10.
     */
    val level = ((tierValue - 1.0) * 5).toInt()
    val experience = tierValue * 10

    /**
     * Level 10 gives 12 + 35 = 47.
     */
    val noBurn = (level * 1.2).toInt() + 35

    /**
     * tierValue 2.0 heals 40.
     */
    private val healAmount = 20f + tierValue.toFloat() * 10f

    val raw = Item(Item.Properties().group(ItemGroups.fishing)).pre("item_raw_$name")
    val cooked = ItemFood(Item.Properties().group(ItemGroups.cooking), healAmount).pre("item_cooked_$name").tint(Colors.COLOR_COOKED)
}
