/*
 * Gives a player who kills a creature a chance at gold coins. Both the chance and the stack size
 * rise with the charm's power, and ten charges are spent only when coins are given.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraftforge.event.entity.living.LivingDropsEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmWealth(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Killing a creature may yield gold coins
    override fun onDrops(charm: Charm, source: ItemStack, event: LivingDropsEvent) {
        // Kills whose func_76346_g is not a player are skipped.
        val killer = event.source.func_76346_g() as? PlayerEntity ?: return
        val rand = killer.func_70681_au()
        val power = charm.getPower(source)
        // The chance is half the power, so power 1 gives 50%.
        if (rand.nextDouble() >= power / 2) return
        // The coin count is 1 plus a random value from 0 to 10 * power, so power 0.5 gives 1 to 6
        // coins.
        InventoryUtils.addPlayerItem(killer, ItemStack(ItemLibrary.item_gold_coin, 1 + rand.nextInt(1 + (10 * power).toInt())), true)
        ItemJewelry.useCharges(source, 10, killer)
    }
}
