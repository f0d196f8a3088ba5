/*
 * Speeds up block breaking by the charm's power. The speed hook spends nothing, so charges are
 * spent only when a block actually breaks, one per block.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmMomentum(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Faster breaking; each broken block spends a charge
    override fun onEfficiency(charm: Charm, source: ItemStack, event: PlayerEvent.BreakSpeed) {
        // Multiplies by 1 + power / 2, so a speed of 4 at power 1 becomes 6.
        event.newSpeed = event.newSpeed * (1 + charm.getPower(source) / 2).toFloat()
    }

    override fun onBlockBreak(charm: Charm, source: ItemStack, event: BlockEvent.BreakEvent) {
        ItemJewelry.useCharges(source, 1, event.player)
    }
}
