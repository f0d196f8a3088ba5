/*
 * Lowers the noBurn level of each cooked item by the charm's power and spends ten charges per
 * cook.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmSearing(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Lowers the level at which food stops burning
    override fun onItemCooked(charm: Charm, source: ItemStack, event: CookItemEvent) {
        // Multiplies by 1 - power / 2 and truncates, so 60 becomes 30 at power 1 and 45 at power
        // 0.5.
        event.noBurn = (event.noBurn * (1 - charm.getPower(source) / 2)).toInt()
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
