package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.CombatDamageEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerOnCombatDamageClosure2 : (CharmBase, Charm, ItemStack, CombatDamageEvent) -> Unit {
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: CombatDamageEvent) {
        charmBase.onDamage(charm, stack, event)
    }
}
