/*
 * Wraps CharmBase.onRuneCraft as a function value, so RuneCraftEvent handling can use this
 * singleton like any other handler of this shape.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerCraftRuneClosure : (CharmBase, Charm, ItemStack, RuneCraftEvent) -> Unit {
    /**
     * The object holds no fields. Every call simply forwards charm, stack and event to
     * onRuneCraft.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: RuneCraftEvent) {
        charmBase.onRuneCraft(charm, stack, event)
    }
}
