/*
 * Wraps CharmBase.onDrops as a function value; calling this stateless singleton passes the charm,
 * stack and drops event unchanged to the given base's onDrops.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingDropsEvent

object CharmHandlerOnDropsClosure : (CharmBase, Charm, ItemStack, LivingDropsEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: LivingDropsEvent) {
        base.onDrops(charm, stack, event)
    }
}
