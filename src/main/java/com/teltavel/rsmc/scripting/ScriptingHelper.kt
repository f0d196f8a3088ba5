/*
 * Chooses a wrapper class for an entity and builds a wrapped entity from a registry id. The
 * wrapper chosen fixes the tags the entity shows to WorldWrapper's filters.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.entity.Entity
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.ItemEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

val Entity.wrapped get() = when {
    // The player check must come before the LivingEntity check, because a PlayerEntity is also a
    // LivingEntity.
    this is PlayerEntity -> PlayerWrapper(this)
    this is LivingEntity -> LivingWrapper(this)
    this is ItemEntity -> EntityItemWrapper(this)
    else -> EntityWrapper(this)
}

/**
 * This returns null if either step gives null. The new entity is not added to any world; pass it
 * to WorldWrapper.spawnEntity.
 */
fun createEntity(id: String, world: WorldWrapper) = ForgeRegistries.ENTITIES.getValue(ResourceLocation(id))?.func_200721_a(world.world)?.wrapped
