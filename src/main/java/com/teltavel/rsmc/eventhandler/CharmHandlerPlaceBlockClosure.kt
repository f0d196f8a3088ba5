/*
 * Wraps CharmBase.onBlockPlace as a function value; calling this stateless singleton passes the
 * charm, stack and entity place event unchanged to the given base's onBlockPlace.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack
import net.minecraftforge.event.world.BlockEvent

object CharmHandlerPlaceBlockClosure : (CharmBase, Charm, ItemStack, BlockEvent.EntityPlaceEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: BlockEvent.EntityPlaceEvent) {
        base.onBlockPlace(charm, stack, event)
    }
}
