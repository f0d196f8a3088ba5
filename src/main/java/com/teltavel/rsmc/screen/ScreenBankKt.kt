package com.teltavel.rsmc.screen

import net.minecraft.util.ResourceLocation

/**
 * Bound by ScreenBank before it blits the panel background.
 */
val BANK_GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/bank.png")
