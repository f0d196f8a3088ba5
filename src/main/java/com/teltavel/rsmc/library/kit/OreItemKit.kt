/*
 * Pairs an ore item with its ore block for one tier, deriving the block's skill level, harvest
 * level, respawn time and hardness from tierValue. The block's drops come from oreDropGetter
 * applied to this kit, and postInit lists the block in the mining guide at the kit's level.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import net.minecraft.item.Item

class OreItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    val maxVein: Int,
    val maxHeight: Int,
    val count: Int,
    val smeltingTicks: Int
) : ItemKit(name, 1f / tierValue.toFloat()) {

    val level = ((tierValue - 1.0) * 15).toInt()
    val experience = tierValue * 17.5
    /**
     * One below the tier, truncated: tierValue 2.0 gives 1.
     */
    private val harvestLevel = (tierValue - 1.0).toInt()
    /**
     * Grows with the square of the tier: tierValue 2.0 gives 400 ticks, and 3.0 gives 900.
     */
    private val respawnTicks = (tierValue * tierValue * 100).toInt()
    /**
     * tierValue 2.5 gives 5.0f.
     */
    private val hardness = (tierValue * 2).toFloat()

    val item = Item(Item.Properties().func_200916_a(ItemGroups.smithing)).pre("item_ore_$name").tint(0xFFFFFF, color)

    /**
     * item is initialized above this line, so it is already set when oreDropGetter receives the
     * kit.
     */
    val block = ItemFactories.oreBlock("block_ore_$name", harvestLevel, level, experience, respawnTicks, hardness, color, oreDropGetter(this))

    override fun mapValues() {
    }

    override fun postInit() {
        ItemLibrary.addMiningGuide(level, block)
    }
}
