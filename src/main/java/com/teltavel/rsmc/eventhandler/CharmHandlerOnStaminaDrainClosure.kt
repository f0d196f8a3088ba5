/*
 * Wraps CharmBase.onStaminaDrain as a function value; the regen closure takes the same
 * StaminaEvent type, so which closure is passed alone selects the drain hook.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.StaminaEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

object CharmHandlerOnStaminaDrainClosure : (CharmBase, Charm, ItemStack, StaminaEvent) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm, stack: ItemStack, event: StaminaEvent) {
        base.onStaminaDrain(charm, stack, event)
    }
}
