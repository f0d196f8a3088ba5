/*
 * Binds CleanHerbEvent to CharmBase.onHerbCleaned through a singleton. The singleton implements
 * the function type (CharmBase, Charm, ItemStack, CleanHerbEvent) -> Unit.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerCleanHerbClosure : (CharmBase, Charm, ItemStack, CleanHerbEvent) -> Unit {
    /**
     * The singleton keeps no state between calls. Each invocation goes straight to onHerbCleaned
     * with its arguments unchanged.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: CleanHerbEvent) {
        charmBase.onHerbCleaned(charm, stack, event)
    }
}
