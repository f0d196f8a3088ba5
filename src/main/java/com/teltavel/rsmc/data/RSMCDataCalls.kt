package com.teltavel.rsmc.data

import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity

// Function forms of LivingEntity.rsmc and PlayerEntity.setRSMC (RSMCDataFunctions.kt)
fun LivingEntity.getRsmc(): RSMCData = rsmc

fun setRSMC(player: PlayerEntity, isRemote: Boolean, rsmc: RSMCData) = player.setRSMC(isRemote, rsmc)
