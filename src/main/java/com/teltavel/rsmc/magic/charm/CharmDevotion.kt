/*
 * Raises the count of bones buried or ashes scattered by the charm's power, and spends 10 charges
 * per event. Both handlers use the same formula.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.event.skill.ScatterAshesEvent
import com.teltavel.rsmc.item.ItemJewelry
import kotlin.math.max
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmDevotion(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // More bones buried and ashes scattered at once
    override fun onBonesCovered(charm: Charm, source: ItemStack, event: BuryBonesEvent) {
        // The bonus is at least one. With 3 bones and power 0.2 the product 0.6 truncates to 0,
        // max lifts it to 1, and the amount becomes 4.
        event.amount += max(1, (event.amount * charm.getPower(source)).toInt())
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }

    override fun onAshesScattered(charm: Charm, source: ItemStack, event: ScatterAshesEvent) {
        // Scattering gets the same minimum-of-one bonus as burying.
        event.amount += max(1, (event.amount * charm.getPower(source)).toInt())
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
