/*
 * Boosts the heals the wearer receives by the charm's power and spends one charge per heal.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import net.minecraftforge.event.entity.living.LivingHealEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmLife(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // The wearer heals more
    override fun onHeal(charm: Charm, source: ItemStack, event: LivingHealEvent) {
        // The factor is 1 + power / 2, so at power 1 a heal of 4 becomes 6.
        event.amount = event.amount * (1 + charm.getPower(source) / 2).toFloat()
        ItemJewelry.useCharges(source, 1, event.entityLiving)
    }
}
