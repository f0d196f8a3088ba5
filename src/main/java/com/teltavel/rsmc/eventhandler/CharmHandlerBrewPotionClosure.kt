/*
 * Lets a CharmBase react to a crucible brew event through a plain function value: the singleton
 * hands its four arguments to CharmBase.onPotionBrewed.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.CrucibleEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerBrewPotionClosure : (CharmBase, Charm, ItemStack, CrucibleEvent.Brew) -> Unit {
    /**
     * There are no fields, so one shared instance can serve every call. Arguments are passed in
     * the same order, and the result is Unit.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: CrucibleEvent.Brew) {
        charmBase.onPotionBrewed(charm, stack, event)
    }
}
