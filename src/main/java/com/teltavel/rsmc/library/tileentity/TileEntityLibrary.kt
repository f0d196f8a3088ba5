/*
 * Builds one TileEntityType per mod tile entity, each tying a tile entity constructor to the
 * blocks allowed to host it. Every type, together with its registry name, is passed through pre,
 * and onRegister handles the tile-entity registry event. All types are built while this object
 * initializes, which reads blocks from ItemLibrary and ItemFactories at that moment. The block
 * lists are copied into arrays then, so blocks added to them later are not included.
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
import com.teltavel.rsmc.library.Library
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.pre
import net.minecraft.block.Block
import net.minecraft.tileentity.TileEntity
import net.minecraft.tileentity.TileEntityType
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import java.util.function.Supplier

object TileEntityLibrary : Library<TileEntityType<*>>() {
    /**
     * The declared type argument must match what the closure creates, because tileEntityType
     * infers T from the supplier's return type.
     */
    val tile_entity_smelter: TileEntityType<TileEntitySmelter> = tileEntityType(
        "tile_entity_smelter",
        TileEntityLibraryTileEntitySmelterClosure,
        ItemLibrary.block_smelter
    )

    val tile_entity_anvil: TileEntityType<TileEntityAnvil> = tileEntityType(
        "tile_entity_anvil",
        TileEntityLibraryTileEntityAnvilClosure,
        ItemLibrary.block_smithing_anvil
    )

    val tile_entity_crucible: TileEntityType<TileEntityPotionCrucible> = tileEntityType(
        "tile_entity_crucible",
        TileEntityLibraryTileEntityCrucibleClosure,
        ItemLibrary.block_potion_crucible
    )

    val tile_entity_charming_table: TileEntityType<TileEntityCharmingTable> = tileEntityType(
        "tile_entity_charming_table",
        TileEntityLibraryTileEntityCharmingTableClosure,
        ItemLibrary.block_charming_table
    )

    val tile_entity_artisan_table: TileEntityType<TileEntityArtisanTable> = tileEntityType(
        "tile_entity_artisan_table",
        TileEntityLibraryTileEntityArtisanTableClosure,
        ItemLibrary.block_artisan_table
    )

    /**
     * One compost-bin block per wood kit shares this single type, so every bin variant hosts the
     * same tile entity class.
     */
    val tile_entity_compost_bin: TileEntityType<TileEntityCompostBin> = tileEntityType(
        "tile_entity_compost_bin",
        TileEntityLibraryTileEntityCompostBinClosure,
        *ItemLibrary.woodKits.map {it.bin}.toTypedArray()
    )

    val tile_entity_empty_ore: TileEntityType<TileEntityEmptyOre> = tileEntityType(
        "tile_entity_empty_ore",
        TileEntityLibraryTileEntityEmptyOreClosure,
        ItemLibrary.block_ore_empty
    )

    /**
     * Likewise, each wood kit contributes its fire block to this one type.
     */
    val tile_entity_fire: TileEntityType<TileEntityFire> = tileEntityType(
        "tile_entity_fire",
        TileEntityLibraryTileEntityFireClosure,
        *ItemLibrary.woodKits.map { it.fire }.toTypedArray()
    )
    
    /**
     * Every farming block is copied in here; if farmingBlocks is still empty when this runs, the
     * type lists no blocks at all.
     */
    val tile_entity_farming: TileEntityType<TileEntityFarming> = tileEntityType(
        "tile_entity_farming",
        TileEntityLibraryTileEntityFarmingClosure,
        *ItemFactories.farmingBlocks.toTypedArray()
    )

    val tile_entity_deadfall: TileEntityType<TileEntityDeadfall> = tileEntityType(
        "tile_entity_deadfall",
        TileEntityLibraryTileEntityDeadfallClosure,
        ItemLibrary.block_trap_deadfall
    )
    
    /**
     * Hands the tile-entity registry event to the shared Library logic, which registers the types
     * collected through pre.
     */
    @SubscribeEvent
    fun onRegisterTileEntities(event: RegistryEvent.Register<TileEntityType<*>>) = onRegister(event)

    /**
     * Takes the registry name, a function that creates the tile entity, and any number of host
     * blocks, including none.
     */
    private fun <T : TileEntity> tileEntityType(name: String, supplier: () -> T, vararg blocks: Block): TileEntityType<T> {
        // Wraps the Kotlin function in a java.util.function.Supplier, so the function runs each
        // time the builder's supplier is asked. The type is then built with a null argument.
        val type = TileEntityType.Builder.func_223042_a(
            Supplier { supplier() }, *blocks
        ).func_206865_a(null)

        // Returns whatever pre gives back for the built type and its name, so the public fields
        // hold that value.
        return pre(type, name)
    }
}
