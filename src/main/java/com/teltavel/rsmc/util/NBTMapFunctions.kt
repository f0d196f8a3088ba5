package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundNBT

// Plain-function form of MutableMap.readFromNBT (NBTExtensions.kt)
fun readFromNBT(map: MutableMap<String, Any?>, nbt: CompoundNBT) = map.readFromNBT(nbt)
