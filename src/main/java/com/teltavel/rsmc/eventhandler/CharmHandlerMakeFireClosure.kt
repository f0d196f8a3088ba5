/*
 * Binds MakeFireEvent to CharmBase.onFireMake through a singleton. The singleton implements the
 * function type (CharmBase, Charm, ItemStack, MakeFireEvent) -> Unit.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerMakeFireClosure : (CharmBase, Charm, ItemStack, MakeFireEvent) -> Unit {
    /**
     * There is no state here, so repeated or concurrent calls differ only in the arguments passed
     * to onFireMake.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: MakeFireEvent) {
        charmBase.onFireMake(charm, stack, event)
    }
}
