/*
 * Two smithing events share an open base: Item carries the output stacks, and Hits carries a count
 * of required hits that can be reassigned.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

open class SmithEvent(entity: LivingEntity) : RSMCEntityEvent(entity) {

    /**
     * The output reference is a val, but as an Array its slots can still be overwritten.
     */
    class Item(entity: LivingEntity, val output: Array<ItemStack>) : SmithEvent(entity) {
        override fun isCancelable(): Boolean {
            return true
        }
    }

    /**
     * Unlike Item, this class does not override isCancelable.
     */
    class Hits(entity: LivingEntity, var requiredHits: Int) : SmithEvent(entity)
}
