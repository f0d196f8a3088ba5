/*
 * Adjusts a rune-crafting event by the charm's power, which is read from the worn stack, then
 * spends 10 of that stack's charges on each craft.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmBinding(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Binds more essence per craft without a talisman, and sooner
    override fun onRuneCraft(charm: Charm, source: ItemStack, event: RuneCraftEvent) {
        val power = charm.getPower(source)
        // Only crafts made without a talisman gain essence. At power 0.5 the factor is 1 + 3 * 0.5
        // = 2.5, so 4 essence becomes 10 after truncation.
        if (!event.usedTalisman) event.essenceCrafted = (event.essenceCrafted * (1 + 3 * power)).toInt()
        // The cooldown is divided by 1 + power, so power 1 halves it, and the result is truncated
        // to a Long.
        event.cooldown = (event.cooldown / (1 + power)).toLong()
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
