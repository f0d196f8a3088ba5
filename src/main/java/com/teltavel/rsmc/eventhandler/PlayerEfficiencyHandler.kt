/*
 * Scales block-breaking speed by a modifier from the held item when that item implements
 * EfficiencyProvider.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.item.EfficiencyProvider
import net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed
import net.minecraftforge.eventbus.api.SubscribeEvent

object PlayerEfficiencyHandler {

    @SubscribeEvent
    fun breakSpeed(event: BreakSpeed) {
        applyEfficiencyModifier(event)
    }

    private fun applyEfficiencyModifier(event: BreakSpeed){
        val entity = event.entityLiving
        val heldItem = entity.func_184614_ca()
        if(heldItem.func_190926_b()){
            return
        }
        (heldItem.func_77973_b() as? EfficiencyProvider)?.let {
            val state = event.state
            val modifier = it.getEfficiencyModifier(entity, heldItem, state)
            // A negative modifier also cancels the event. In every case newSpeed becomes
            // originalSpeed times the modifier; for example, 4.0 × 1.5 = 6.0.
            if(modifier < 0f){
                event.isCanceled = true
            }
            event.newSpeed = event.originalSpeed * modifier
            return
        }
    }

}
