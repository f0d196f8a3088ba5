package com.teltavel.rsmc.entity

import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererManager
import net.minecraft.util.ResourceLocation

// The spell is shown by its particles; the renderer only names its icon
class EntityProjectileSpellRenderer(manager: EntityRendererManager) : EntityRenderer<EntityProjectileSpell>(manager) {
    override fun func_110775_a(entity: EntityProjectileSpell): ResourceLocation? = entity.magicSpell?.spellIcon
}
