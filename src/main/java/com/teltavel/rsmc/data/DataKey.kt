/*
 * Lets RSMCData be loaded from, and saved to, different holders.
 */
package com.teltavel.rsmc.data

import net.minecraft.nbt.CompoundNBT

internal interface DataKey {
    fun loadData(): RSMCData
    fun saveData(nbt: CompoundNBT)
}
