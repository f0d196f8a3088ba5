/*
 * Wraps CharmBase.onEvent as a function value; calling this stateless singleton passes the charm,
 * stack and player event unchanged to the given base's onEvent.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.player.PlayerEvent

object CharmHandlerOnPlayerEventClosure : (CharmBase, Charm, ItemStack, PlayerEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: PlayerEvent) {
        base.onEvent(charm, stack, event)
    }
}
