package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.Quadruple
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation

/* An item worn in the cape slot, drawn as tinted texture layers (red, green, blue, alpha) */
interface CapeProvider {
    fun getLayers(entity: LivingEntity, stack: ItemStack): List<Pair<ResourceLocation, Quadruple<Float>>>
}
