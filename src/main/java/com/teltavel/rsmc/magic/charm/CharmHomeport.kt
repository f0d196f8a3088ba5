/*
 * Moves the player to their bed or spawn point when they use an item while func_70093_af holds. A
 * timestamp in the player's persistent data acts as a cooldown, and the charm's power shortens it.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmHomeport(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Sneak-using an item teleports the wearer home (bed, else world spawn)
    override fun onEvent(charm: Charm, source: ItemStack, event: PlayerEvent) {
        // Only right-click item events act; every other player event passes through untouched.
        if (event !is PlayerInteractEvent.RightClickItem) return
        val player = event.player
        if (!player.func_70093_af()) return
        // The use is cancelled before the cooldown check, so the item's own use is blocked even
        // while the charm is still cooling down.
        event.isCanceled = true
        val time = System.currentTimeMillis()
        // lastHomeport holds the time at which the cooldown ends, not the time it began.
        if (player.persistentData.func_74763_f("lastHomeport") > time) return
        // The cooldown is 60000 ms divided by 1 + power, so power 1 gives 30000 ms.
        player.persistentData.func_74772_a("lastHomeport", time + (60000 / (1 + charm.getPower(source))).toLong())
        // Returns here when field_72995_K is true. The cooldown is therefore written on both
        // sides, but the move, the message and the charge use run on the other side only.
        if (player.field_70170_p.field_72995_K) return
        // Falls back to func_175694_M when getBedLocation returns null for the player's current
        // field_71093_bK.
        val spawn = player.getBedLocation(player.field_71093_bK) ?: player.field_70170_p.func_175694_M()
        // Adds 0.5 to x and z so the player lands in the middle of the block.
        player.func_70634_a(spawn.func_177958_n() + 0.5, spawn.func_177956_o().toDouble(), spawn.func_177952_p() + 0.5)
        player.func_145747_a(TranslationTextComponent("info.charm.homeport"))
        // Each teleport costs 50 charges.
        ItemJewelry.useCharges(source, 50, player)
    }
}
