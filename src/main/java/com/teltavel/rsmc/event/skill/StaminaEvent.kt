/*
 * Event with a stamina rate that can be reassigned and a fixed isDrain flag; it does not override
 * isCancelable.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity

class StaminaEvent(
    entity: LivingEntity,
    var rate: Double,
    val isDrain: Boolean
) : RSMCEntityEvent(entity)
