/*
 * Adapts CharmBase.onItemFletched into a function value for FletchItemEvent. One shared instance
 * serves every caller.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.FletchItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerFletchItemClosure : (CharmBase, Charm, ItemStack, FletchItemEvent) -> Unit {
    /**
     * The arguments pass through unchanged. Whatever logic runs for the event lives in
     * onItemFletched, not here.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: FletchItemEvent) {
        charmBase.onItemFletched(charm, stack, event)
    }
}
