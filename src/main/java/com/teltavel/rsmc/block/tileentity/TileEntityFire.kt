/*
 * Counts a fire's burn time down once per tick and, on the server, replaces the block with air
 * when it reaches zero. startBurning sets both the starting length and the remaining time; both
 * are saved to NBT and sent in the update tag, while owner is not saved.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import net.minecraft.block.Blocks
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.nbt.CompoundNBT
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.tileentity.TileEntity

private const val KEY_REMAINING = "remainingBurnTime"
private const val KEY_DEFAULT = "defaultBurnTime"

/**
 * Burns down and turns into air when the burn time runs out
 */
class TileEntityFire : TileEntity(TileEntityLibrary.tile_entity_fire), ITickableTileEntity {

    var remainingBurnTime = 0
    var defaultBurnTime = 0
        private set
    var owner: PlayerEntity? = null

    fun startBurning(burnTime: Int) {
        defaultBurnTime = burnTime
        remainingBurnTime = burnTime
    }

    override fun func_73660_a() {
        val world = field_145850_b ?: return
        // The count drops on both sides so the client's copy keeps moving, but only the server
        // removes the block; startBurning(3) reaches 0 on the third tick.
        remainingBurnTime--
        if (remainingBurnTime <= 0 && !world.field_72995_K) {
            world.func_175656_a(field_174879_c, Blocks.field_150350_a.func_176223_P())
        }
        func_70296_d()
    }

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)
        compound.func_74768_a(KEY_REMAINING, remainingBurnTime)
        compound.func_74768_a(KEY_DEFAULT, defaultBurnTime)
        return compound
    }

    override fun func_145839_a(compound: CompoundNBT) {
        super.func_145839_a(compound)
        remainingBurnTime = compound.func_74762_e(KEY_REMAINING)
        defaultBurnTime = compound.func_74762_e(KEY_DEFAULT)
    }

    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    override fun handleUpdateTag(tag: CompoundNBT) = func_145839_a(tag)
}
