/*
 * Cancelable event for an entity using a potion stack; the potion and cooldown can be reassigned,
 * while the PotionEffectInstance stays fixed.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.magic.potion.PotionEffectInstance

import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

class UsePotionEvent(entity: LivingEntity, var potion: ItemStack, val instance: PotionEffectInstance, var cooldown: Long) : RSMCEntityEvent(entity) {

    override fun isCancelable(): Boolean {
        return true
    }
}
