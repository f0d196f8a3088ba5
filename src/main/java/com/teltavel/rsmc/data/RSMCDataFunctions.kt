package com.teltavel.rsmc.data

import com.teltavel.rsmc.LOGGER
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.nbt.CompoundNBT

/**
 * The root mod data directory
 */
internal val ROOT: File
    get() = File("./rsmc/data").also { if (it.mkdirs()) LOGGER.info("Create new RSMC data directory") }

/**
 * Cache the data to be loaded from disk
 * Keyed by whether the world is remote (true == client), i.e. the side where the data is stored
 */
private val RSMC_DATA = ConcurrentHashMap<Boolean, ConcurrentHashMap<DataKey, RSMCData>>()

/**
 * The first access per side and key loads from disk; later calls return the cached instance until
 * saveRSMCData writes it.
 */
private fun getData(isRemote: Boolean, key: DataKey) : RSMCData = RSMC_DATA
    .getOrPut(isRemote) { ConcurrentHashMap() }
    .getOrPut(key) { key.loadData() }

/**
 * Players are keyed by UUID, other entities by the entity itself.
 */
val LivingEntity.rsmc: RSMCData
    get() {
        return getData(field_70170_p.field_72995_K, when(this) {
            is PlayerEntity -> PlayerKey(func_110124_au())
            else -> EntityKey(this)
        })
    }

fun PlayerEntity.setRSMC(isRemote: Boolean, rsmc: RSMCData) {
    println("setting received data from the server")
    val uuid = func_110124_au()
    // Replaces any cached entry for this player, so later rsmc reads see the received data.
    RSMC_DATA.getOrPut(isRemote) { ConcurrentHashMap() } [PlayerKey(uuid)] = rsmc
}

fun saveRSMCData() {
    LOGGER.info("saving RSMC data")
    // Only the server-side map (isRemote false) is saved; if nothing was loaded there, nothing is
    // written.
    val server = RSMC_DATA[false] ?: return
    server.forEach { (key, data) ->
        val nbt = CompoundNBT().apply(data::writeToNBT)
        key.saveData(nbt)
    }
    LOGGER.info("Successfully saved RSMC data")
}
