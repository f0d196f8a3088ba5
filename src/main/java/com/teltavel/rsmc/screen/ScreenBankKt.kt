package com.teltavel.rsmc.screen

import net.minecraft.util.ResourceLocation

val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/bank.png")
