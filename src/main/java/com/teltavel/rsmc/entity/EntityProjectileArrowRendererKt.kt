package com.teltavel.rsmc.entity

import net.minecraft.util.ResourceLocation

private val RES_TIPPED_ARROW = ResourceLocation("textures/entity/projectiles/tipped_arrow.png")
