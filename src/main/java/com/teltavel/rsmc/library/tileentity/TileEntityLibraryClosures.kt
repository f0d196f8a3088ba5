/*
 * Defines a singleton factory for each tile entity type: an object implementing () -> T whose
 * invoke builds a new tile entity with its no-argument constructor. Each factory is one shared
 * instance with no state, usable wherever a supplier function is expected. Every call yields a
 * distinct tile entity.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.TileEntityAnvil
import com.teltavel.rsmc.block.tileentity.TileEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.TileEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.TileEntityCompostBin
import com.teltavel.rsmc.block.tileentity.TileEntityDeadfall
import com.teltavel.rsmc.block.tileentity.TileEntityEmptyOre
import com.teltavel.rsmc.block.tileentity.TileEntityFarming
import com.teltavel.rsmc.block.tileentity.TileEntityFire
import com.teltavel.rsmc.block.tileentity.TileEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.TileEntitySmelter

/**
 * Each invoke returns a new TileEntitySmelter, never a cached one.
 */
object TileEntityLibraryTileEntitySmelterClosure : () -> TileEntitySmelter { override fun invoke() = TileEntitySmelter() }
object TileEntityLibraryTileEntityAnvilClosure : () -> TileEntityAnvil { override fun invoke() = TileEntityAnvil() }
/**
 * Builds a TileEntityPotionCrucible.
 */
object TileEntityLibraryTileEntityCrucibleClosure : () -> TileEntityPotionCrucible { override fun invoke() = TileEntityPotionCrucible() }
object TileEntityLibraryTileEntityCharmingTableClosure : () -> TileEntityCharmingTable { override fun invoke() = TileEntityCharmingTable() }
object TileEntityLibraryTileEntityArtisanTableClosure : () -> TileEntityArtisanTable { override fun invoke() = TileEntityArtisanTable() }
object TileEntityLibraryTileEntityCompostBinClosure : () -> TileEntityCompostBin { override fun invoke() = TileEntityCompostBin() }
object TileEntityLibraryTileEntityEmptyOreClosure : () -> TileEntityEmptyOre { override fun invoke() = TileEntityEmptyOre() }
object TileEntityLibraryTileEntityFireClosure : () -> TileEntityFire { override fun invoke() = TileEntityFire() }
object TileEntityLibraryTileEntityFarmingClosure : () -> TileEntityFarming { override fun invoke() = TileEntityFarming() }
object TileEntityLibraryTileEntityDeadfallClosure : () -> TileEntityDeadfall { override fun invoke() = TileEntityDeadfall() }
