/*
 * Builds and registers the blocks that resource kits need: compost, ore, fruit-bearing leaves,
 * crops and farming plots. It fills in shared material properties and skill requirements. Most
 * builders register the block by name via pre and tint it before returning; harvestBlock does
 * neither and leaves that to the caller. compost and farming also record their blocks in public
 * lists, which grow on every call and keep duplicates if a builder runs twice for the same name.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockCrop
import com.teltavel.rsmc.block.BlockFarming
import com.teltavel.rsmc.block.BlockHarvestLeaves
import com.teltavel.rsmc.block.BlockOre
import com.teltavel.rsmc.block.behavior.HarvestDropProvider
import com.teltavel.rsmc.block.behavior.HarvestLeavesDropProvider
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.HarvestProvider
import com.teltavel.rsmc.library.kit.LEAVES_PROPERTIES
import com.teltavel.rsmc.library.kit.SAPLING_PROPERTIES
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.SoundType
import net.minecraft.block.material.Material
import net.minecraft.item.ItemStack
import net.minecraftforge.common.ToolType

/* Builders for the blocks that kits and the item library share */
object ItemFactories {

    /**
     * Every block made by compost, in creation order; nothing here removes entries.
     */
    val compostBlocks = ArrayList<Block>()
    /**
     * Every block made by farming, in creation order.
     */
    val farmingBlocks = ArrayList<Block>()

    /**
     * Built once when the object initializes, so every compost block shares this one Properties
     * instance.
     */
    private val COMPOST_PROPERTIES = Block.Properties.func_200945_a(Material.field_151578_c)
            .func_200947_a(SoundType.field_185849_b)
            .func_200948_a(0.5f, 0.5f)
            .harvestTool(ToolType.SHOVEL)

    fun compost(name: String): Block {
        val block = Block(COMPOST_PROPERTIES).pre(name, ItemGroups.farming)
        compostBlocks.add(block)
        return block
    }

    /**
     * Ore blocks take a pickaxe harvest level from the caller; hardness is the only per-ore value
     * given to func_200948_a, whose second argument is fixed at 10000.0f.
     */
    fun oreBlock(name: String, harvestLevel: Int, level: Int, xp: Double, respawnTicks: Int, hardness: Float, color: Int, drops: (Random) -> List<ItemStack>): Block {
        val properties = Block.Properties.func_200945_a(Material.field_151576_e)
                .func_200947_a(SoundType.field_185851_d)
                .harvestLevel(harvestLevel)
                .func_200948_a(hardness, 10000.0f)
                .harvestTool(ToolType.PICKAXE)
        // The requirement ties level and xp to Skills.MINING; the block is tinted 0xFFFFFF then
        // color, and no item group is passed to pre.
        return BlockOre(properties, SkillRequirements().require(Skills.MINING, level, xp), respawnTicks, drops).pre(name).tint(0xFFFFFF, color)
    }

    fun harvestLeaves(name: String, level: Int, xp: Double, kit: HarvestProvider, leavesColor: Int, fruitColor: Int): Block {
        val requirements = SkillRequirements().require(Skills.FARMING, level, xp)
        // Drops come from HarvestLeavesDropProvider built with 1, 3 and the kit; the tint is
        // leavesColor then fruitColor, and the block goes in the farming group.
        return BlockHarvestLeaves(LEAVES_PROPERTIES, requirements, HarvestLeavesDropProvider(1, 3, kit)).pre(name, ItemGroups.farming).tint(leavesColor, fruitColor)
    }

    /**
     * Returns the crop unregistered and untinted, so the caller must name it; min and max go to
     * HarvestDropProvider together with kit.
     */
    fun harvestBlock(level: Int, xp: Double, kit: HarvestProvider, min: Int, max: Int): Block {
        return BlockCrop(SAPLING_PROPERTIES, SkillRequirements().require(Skills.FARMING, level, xp), HarvestDropProvider(min, max, kit))
    }

    fun farming(name: String, handler: BlockColorDelegate): Block {
        // Farming plots take a color delegate rather than fixed colors and are recorded in
        // farmingBlocks only after registration.
        val block = BlockFarming(SAPLING_PROPERTIES).pre(name).tint(handler)
        farmingBlocks.add(block)
        return block
    }
}
