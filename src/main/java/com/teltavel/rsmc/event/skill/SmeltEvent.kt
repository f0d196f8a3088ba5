/*
 * Two smelting events share an open base: Item is cancelable and carries output stacks and a
 * success value that can be reassigned, while Ticks carries a required tick count that can be
 * reassigned.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

open class SmeltEvent(entity: LivingEntity) : RSMCEntityEvent(entity) {
    class Item(entity: LivingEntity, val output: Array<ItemStack>, var success: Double) : SmeltEvent(entity) {
        override fun isCancelable(): Boolean {
            return true
        }
    }

    /**
     * Unlike Item, this class does not override isCancelable.
     */
    class Ticks(entity: LivingEntity, var requiredTicks: Int) : SmeltEvent(entity)
}
