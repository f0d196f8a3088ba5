/*
 * Turns CharmBase.onFishCaught into a function value, so CatchFishEvent dispatch can pass this
 * singleton wherever a matching handler type is expected.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerCatchFishClosure : (CharmBase, Charm, ItemStack, CatchFishEvent) -> Unit {
    /**
     * Nothing is checked or changed here. The charm, stack and event reach onFishCaught exactly as
     * they were given.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: CatchFishEvent) {
        charmBase.onFishCaught(charm, stack, event)
    }
}
