/*
 * Charm type that scales stamina rates by the power Charm.getPower reports for the worn stack.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.StaminaEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmAgile(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Stamina drains slower and comes back faster
    override fun onStaminaDrain(charm: Charm, source: ItemStack, event: StaminaEvent) {
        // Power 1 halves the drain rate; power 0.5, as on non-preferred jewelry, multiplies it by
        // 0.75.
        event.rate *= 1 - charm.getPower(source) / 2
    }

    override fun onStaminaRegen(charm: Charm, source: ItemStack, event: StaminaEvent) {
        // Power 1 multiplies regeneration by 1.5, and power 0.5 multiplies it by 1.25.
        event.rate *= 1 + charm.getPower(source) / 2
    }
}
