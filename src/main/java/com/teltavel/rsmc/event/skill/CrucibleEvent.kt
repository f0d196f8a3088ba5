package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

/**
 * Base type only; Ticks is not cancelable and only Brew overrides isCancelable.
 */
open class CrucibleEvent(entity: LivingEntity) : RSMCEntityEvent(entity) {
    /**
     * Holds the amount of ticks a brew requires to complete.
     */
    class Ticks(rsmcPlayer: LivingEntity, var requiredTicks: Int) : CrucibleEvent(rsmcPlayer)

    /**
     * Holds the output of a brew.
     */
    class Brew(rsmcPlayer: LivingEntity, var output: ItemStack) : CrucibleEvent(rsmcPlayer) {
        /**
         * Only the brew result can be canceled.
         */
        override fun isCancelable(): Boolean {
            return true
        }
    }
}
