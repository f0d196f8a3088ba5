/*
 * Wraps CharmBase.onPlantGrown as a function value; calling this stateless singleton passes the
 * charm, stack and plant-grow event unchanged to the given base's onPlantGrown.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.GrowPlantEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

object CharmHandlerPlantGrowClosure : (CharmBase, Charm, ItemStack, GrowPlantEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: GrowPlantEvent) {
        base.onPlantGrown(charm, stack, event)
    }
}
