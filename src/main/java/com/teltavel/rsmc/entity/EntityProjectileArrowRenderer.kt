/*
 * Draws the projectile arrow entity with the standard ArrowRenderer, but returns the same
 * tipped-arrow texture for every entity, whatever its state.
 */
package com.teltavel.rsmc.entity

import net.minecraft.client.renderer.entity.ArrowRenderer
import net.minecraft.client.renderer.entity.EntityRendererManager
import net.minecraft.util.ResourceLocation

private val RES_TIPPED_ARROW = ResourceLocation("textures/entity/projectiles/tipped_arrow.png")

class EntityProjectileArrowRenderer(manager: EntityRendererManager) : ArrowRenderer<EntityProjectileArrow>(manager) {
    override fun func_110775_a(entity: EntityProjectileArrow): ResourceLocation = RES_TIPPED_ARROW
}
