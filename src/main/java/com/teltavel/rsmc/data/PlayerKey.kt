/*
 * Stores one player's data as a compressed NBT file named after the player's UUID under ROOT;
 * loadData reads it into a fresh RSMCData, and saveData writes a given tag back to the same path.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.mobvariant.MobVariants
import java.io.File
import java.util.Random
import java.util.UUID
import net.minecraft.entity.EntityType
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.CompressedStreamTools

internal data class PlayerKey (val uuid: UUID) : DataKey {

    override fun loadData(): RSMCData {
        LOGGER.info("loading RSMC data")
        val file = File(ROOT, "$uuid.dat")
        // With no saved file, the result comes from MobVariants for a fixed entity type and a new
        // Random, not from an empty RSMCData.
        if (!file.exists()) return MobVariants.getVariant(EntityType.field_200729_aH, Random())
        val ret = RSMCData()
        val nbt = file.inputStream().use { CompressedStreamTools.func_74796_a(it) }
        ret.readFromNBT(nbt)
        return ret
    }

    override fun saveData(nbt: CompoundNBT) {
        val file = File(ROOT, "$uuid.dat")
        if (file.createNewFile()) LOGGER.info("Successfully create save file for $uuid")
        // Opening without append truncates the file, so each save replaces its whole content.
        file.outputStream().use { CompressedStreamTools.func_74799_a(nbt, it) }
    }

}
