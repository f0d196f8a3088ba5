/*
 * Adds a random uncut gem to the drops of a harvested ore block, with a chance set by the charm's
 * power, and spends ten charges when it does.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraftforge.event.world.BlockEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmGlory(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Mining ore may also yield an uncut gem
    override fun onHarvest(charm: Charm, source: ItemStack, event: BlockEvent.HarvestDropsEvent) {
        // Drops that have no harvester are left alone.
        val player = event.harvester ?: return
        val block = event.state.func_177230_c()
        // Only blocks that belong to one of the ore kits qualify.
        if (ItemLibrary.oreKits.none { it.block == block }) return
        val rand = player.func_70681_au()
        // The chance is a tenth of the power, so power 1 gives 10%.
        if (rand.nextDouble() >= 0.1 * charm.getPower(source)) return
        // Nothing is added and no charges are spent if no gem kit is picked.
        val gem = ItemLibrary.gemKits.getWeightedRandom(rand) ?: return
        event.drops.add(ItemStack(gem.uncut_gem))
        ItemJewelry.useCharges(source, 10, player)
    }
}
