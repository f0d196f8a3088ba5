/*
 * Cuts the number of hammer hits a smithing job needs by the charm's power. Charges are spent only
 * once the item is smithed, not when the hit count is computed.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.SmithEvent
import com.teltavel.rsmc.item.ItemJewelry
import kotlin.math.ceil
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmForgemaster(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Fewer hammer hits to smith an item
    override fun smithingHits(charm: Charm, source: ItemStack, event: SmithEvent.Hits) {
        // Rounds up: 5 hits at power 0.5 give 5 / 1.5 = 3.33, which becomes 4.
        event.requiredHits = ceil(event.requiredHits / (1 + charm.getPower(source))).toInt()
    }

    override fun onItemSmithed(charm: Charm, source: ItemStack, event: SmithEvent.Item) {
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
