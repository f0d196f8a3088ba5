/*
 * Exposes CharmBase.onItemCooked as a function value for CookItemEvent, so callers can hold this
 * handler without a reference to a method.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerCookItemClosure : (CharmBase, Charm, ItemStack, CookItemEvent) -> Unit {
    /**
     * This method only forwards the call. Anything onItemCooked returns or throws reaches the
     * caller directly.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: CookItemEvent) {
        charmBase.onItemCooked(charm, stack, event)
    }
}
