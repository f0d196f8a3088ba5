/*
 * Hooks living-entity events. Status effects tick on each server-side update, a death marks the
 * entity's data, and mob-variant drops are added to the normal drops at the entity's position.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.statuseffects.StatusEffects
import net.minecraft.entity.item.ItemEntity
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingDropsEvent
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object EntityEventHandler {
    @SubscribeEvent
    fun onLivingUpdate(event: LivingEvent.LivingUpdateEvent) {
        val entity = event.entityLiving
        // Skipped on the client so only the server applies the effects.
        if (!entity.field_70170_p.field_72995_K) StatusEffects.tick(entity)
    }

    // The next refill (at respawn) restores health and stamina
    @SubscribeEvent
    fun onDeath(event: LivingDeathEvent) {
        event.entityLiving.rsmc.markDead()
    }

    @SubscribeEvent
    fun onDrops(event: LivingDropsEvent) {
        val entity = event.entityLiving
        // The drops are rolled with the entity's own random source.
        for (stack in MobVariants.getDrops(entity, entity.func_70681_au()))
            event.drops.add(ItemEntity(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, stack))
    }
}
