/*
 * A ticking tile entity that, on the server, counts respawnTicks down and then sets the stored ore
 * block state back at its own position. Only the ore block's registry name and the tick count are
 * saved.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import net.minecraft.block.BlockState
import net.minecraft.nbt.CompoundNBT
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

private const val KEY_TICKS = "respawnTicks"
private const val KEY_ORE = "ore"

/**
 * Counts down and then puts the mined ore back
 */
class TileEntityEmptyOre() : TileEntity(TileEntityLibrary.tile_entity_empty_ore), ITickableTileEntity {

    private var respawnTicks = 0
    private var ore: BlockState? = null

    constructor(respawnTicks: Int, ore: BlockState) : this() {
        this.respawnTicks = respawnTicks
        this.ore = ore
    }

    override fun func_73660_a() {
        val world = field_145850_b ?: return
        if (world.field_72995_K) return
        val ore = ore ?: return
        // Starting at 100, the 100th server tick brings the count to 0 and restores the ore; a
        // count of 0 or less restores it on the next tick.
        if (--respawnTicks <= 0) {
            // Flag 3 notifies neighbours and sends the change to clients.
            world.func_180501_a(field_174879_c, ore, 3)
        }
        func_70296_d()
    }

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)
        compound.func_74768_a(KEY_TICKS, respawnTicks)
        ore?.let { compound.func_74778_a(KEY_ORE, it.func_177230_c().registryName.toString()) }
        return compound
    }

    override fun func_145839_a(compound: CompoundNBT) {
        super.func_145839_a(compound)
        respawnTicks = compound.func_74762_e(KEY_TICKS)
        if (compound.func_74764_b(KEY_ORE)) {
            // Only the default state of the named block comes back, so properties of the original
            // state are not kept across a reload.
            ore = ForgeRegistries.BLOCKS.getValue(ResourceLocation(compound.func_74779_i(KEY_ORE)))?.func_176223_P()
        }
    }
}
