/*
 * Builds the block property sets for the wood kit: logs and construction blocks start from an
 * axe-harvested wood base, while saplings and leaves use fixed shared sets.
 */
@file:JvmName("WoodItemKitKt")

package com.teltavel.rsmc.library.kit

import net.minecraft.block.Block
import net.minecraft.block.SoundType
import net.minecraft.block.material.Material
import net.minecraftforge.common.ToolType

/**
 * This getter builds the base anew on each read, so every caller chains its settings onto a
 * separate object.
 */
private val WOOD_PROPERTIES: Block.Properties
    get() = Block.Properties.func_200945_a(Material.field_151575_d)
            .func_200947_a(SoundType.field_185848_a)
            .harvestTool(ToolType.AXE)

/**
 * Every log-style block gets a resistance argument of 10000.0f, whatever its tier.
 */
internal fun logProps(hardness: Float, harvest: Int): Block.Properties {
    return WOOD_PROPERTIES
            .harvestLevel(harvest)
            .func_200948_a(hardness, 10000.0f)
}

internal fun conProps(harvest: Int): Block.Properties {
    // Construction blocks keep the tier's harvest level but always have hardness 4.0f.
    return logProps(4.0f, harvest)
}

/**
 * Sapling and leaves properties are single vals, built once and shared by every kit.
 */
internal val SAPLING_PROPERTIES = Block.Properties
        .func_200945_a(Material.field_151585_k)
        .func_200947_a(SoundType.field_185850_c)
        .func_200942_a()
        .func_200944_c()

internal val LEAVES_PROPERTIES = Block
        .Properties
        .func_200945_a(Material.field_151584_j)
        .func_200947_a(SoundType.field_185850_c)
        .func_200948_a(0.3f, 10000.0f)
