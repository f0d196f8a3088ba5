/*
 * Holds the single Block.Properties value that every RuneItemKit passes to its BlockRuneAltar.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.block.Block
import net.minecraft.block.SoundType
import net.minecraft.block.material.Material

internal val RUNE_ALTAR_PROPERTIES = Block.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(-1f, 10000f)
