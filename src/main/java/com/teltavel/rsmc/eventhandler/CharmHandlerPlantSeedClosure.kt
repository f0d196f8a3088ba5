/*
 * Wraps CharmBase.onSeedPlanted as a function value; calling this stateless singleton passes the
 * charm, stack and seed-plant event unchanged to the given base's onSeedPlanted.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.PlantSeedEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

object CharmHandlerPlantSeedClosure : (CharmBase, Charm, ItemStack, PlantSeedEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: PlantSeedEvent) {
        base.onSeedPlanted(charm, stack, event)
    }
}
