/*
 * Wraps CharmBase.onHeal as a function value; calling this stateless singleton passes the charm,
 * stack and heal event unchanged to the given base's onHeal.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingHealEvent

object CharmHandlerOnHealClosure : (CharmBase, Charm, ItemStack, LivingHealEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: LivingHealEvent) {
        base.onHeal(charm, stack, event)
    }
}
