package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.HitChanceEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

object CharmHandlerOnHitChanceClosure2 : (CharmBase, Charm, ItemStack, HitChanceEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: HitChanceEvent) {
        base.onHitChance(charm, stack, event)
    }
}
