/*
 * Connects HammerStrikeEvent to CharmBase.onHammerStrike through a singleton that implements the
 * four-argument handler function type.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.HammerStrikeEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerHammerUsedClosure : (CharmBase, Charm, ItemStack, HammerStrikeEvent) -> Unit {
    /**
     * The object's name says the hammer was used, but the call goes to onHammerStrike. This line
     * is the only link between the two.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: HammerStrikeEvent) {
        charmBase.onHammerStrike(charm, stack, event)
    }
}
