/*
 * Wraps CharmBase.potionTicks as a function value; calling this stateless singleton passes the
 * charm, stack and crucible Ticks event unchanged to the given base's potionTicks.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.CrucibleEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

object CharmHandlerPotionTicksClosure : (CharmBase, Charm, ItemStack, CrucibleEvent.Ticks) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: CrucibleEvent.Ticks) {
        base.potionTicks(charm, stack, event)
    }
}
