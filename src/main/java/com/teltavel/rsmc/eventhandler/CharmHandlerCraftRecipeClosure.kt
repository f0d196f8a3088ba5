/*
 * Routes CraftItemEvent to CharmBase.onItemCrafted through a singleton that implements the
 * four-argument handler function type.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerCraftRecipeClosure : (CharmBase, Charm, ItemStack, CraftItemEvent) -> Unit {
    /**
     * The object's name says recipe, but the call goes to onItemCrafted. The arguments are passed
     * in the same order.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: CraftItemEvent) {
        charmBase.onItemCrafted(charm, stack, event)
    }
}
