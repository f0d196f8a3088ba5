/*
 * Cancelable event for an entity crafting a rune item; the rune, talisman use, essence count and
 * cooldown are all vars that listeners can rewrite.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent

import net.minecraft.entity.LivingEntity
import net.minecraft.item.Item

class RuneCraftEvent(
    entity: LivingEntity,
    var rune: Item,
    var usedTalisman: Boolean,
    var essenceCrafted: Int,
    var cooldown: Long
) : RSMCEntityEvent(entity) {
    override fun isCancelable(): Boolean {
        return true
    }
}
