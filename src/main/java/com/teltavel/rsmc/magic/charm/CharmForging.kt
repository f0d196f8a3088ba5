/*
 * Shortens smelting and raises the chance that a smelt succeeds, both by the charm's power, and
 * spends ten charges per smelted item.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.SmeltEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmForging(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Faster smelting, and a better chance that a bar comes out
    override fun smeltingTicks(charm: Charm, source: ItemStack, event: SmeltEvent.Ticks) {
        // Truncates rather than rounds, so 100 ticks at power 0.5 become 66.
        event.requiredTicks = (event.requiredTicks / (1 + charm.getPower(source))).toInt()
    }

    override fun onItemSmelted(charm: Charm, source: ItemStack, event: SmeltEvent.Item) {
        // Closes part of the gap to certainty, half of it at power 1: a chance of 0.6 at power 1
        // becomes 0.6 + 0.4 * 0.5 = 0.8.
        event.success += (1 - event.success) * charm.getPower(source) / 2
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
