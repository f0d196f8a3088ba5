/*
 * Charm type that shortens brewing by its power and uses up charges on the jewelry for each brew.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.CrucibleEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmApothecary(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Faster brewing
    override fun potionTicks(charm: Charm, source: ItemStack, event: CrucibleEvent.Ticks) {
        // Power 1 halves the time, so 200 ticks become 100; power 0.5 gives 200 / 1.5 = 133.3,
        // which truncates to 133.
        event.requiredTicks = (event.requiredTicks / (1 + charm.getPower(source))).toInt()
    }

    override fun onPotionBrewed(charm: Charm, source: ItemStack, event: CrucibleEvent.Brew) {
        // Each brewed potion costs 10 charges of the source jewelry, with the brewing entity
        // passed along.
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
