/*
 * Wraps CharmBase.onDeath as a function value; calling this stateless singleton passes the charm,
 * stack and death event unchanged to the given base's onDeath.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingDeathEvent

object CharmHandlerOnDeathClosure : (CharmBase, Charm, ItemStack, LivingDeathEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: LivingDeathEvent) {
        base.onDeath(charm, stack, event)
    }
}
