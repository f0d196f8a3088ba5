/*
 * A charm that shortens fire-making cooldowns, spending 10 jewelry charges each time.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmScorch(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Fires are lit sooner
    override fun onFireMake(charm: Charm, source: ItemStack, event: MakeFireEvent) {
        // Divides by 1 plus the charm's power and truncates: 100 with power 1 gives 50, and with
        // power 0.5 gives 66.
        event.cooldown = (event.cooldown / (1 + charm.getPower(source))).toLong()
        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }
}
