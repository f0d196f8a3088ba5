/*
 * Lets scripts act on a player entity, mostly through the player's inventory. Inventory calls wrap
 * that inventory in a new InvWrapper each time and hand it to InventoryUtils with true as the last
 * argument. Only giveItem passes the player itself. getSpawn returns a position as three ints, and
 * getTags supplies the tags that WorldWrapper's entity queries filter on.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraftforge.items.wrapper.InvWrapper

class PlayerWrapper(val player: PlayerEntity) : LivingWrapper(player) {
    /**
     * getTags returns this same array every time, so a caller that changes an element changes
     * later tag matching.
     */
    private val tags = arrayOf("entity", "living", "player")

    override fun getItemInSlot(slot: Int) = ItemWrapper(player.field_71071_by.func_70301_a(slot))

    override fun setItemInSlot(slot: Int, stack: ItemWrapper) {
        player.field_71071_by.func_70299_a(slot, stack.stack)
    }

    override fun hasItem(wrapper: ItemWrapper): Boolean {
        // Each call builds a new InvWrapper, so no wrapper state is kept between calls.
        return InventoryUtils.inventoryHasItem(InvWrapper(player.field_71071_by), wrapper.stack, true)
    }

    override fun getItemCount(wrapper: ItemWrapper): Int {
        return InventoryUtils.getItemCount(InvWrapper(player.field_71071_by), wrapper.stack, true)
    }

    override fun giveItem(stack: ItemWrapper) {
        InventoryUtils.addPlayerItem(player, stack.stack, true)
    }

    override fun consumeItem(item: ItemWrapper): Boolean {
        return InventoryUtils.consumeInventoryItem(InvWrapper(player.field_71071_by), item.stack, true)
    }

    override fun consumeItemAmount(stack: ItemWrapper, amt: Int) {
        InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), stack.stack, amt, true)
    }

    /**
     * A new three-element array is built on each call, filled in the order the components are
     * read.
     */
    override fun getSpawn(): IntArray {
        // Bed location in the current dimension, falling back to the world spawn
        val spawn = player.getBedLocation(player.field_71093_bK) ?: player.field_70170_p.func_175694_M()
        return intArrayOf(spawn.func_177958_n(), spawn.func_177956_o(), spawn.func_177952_p())
    }

    override fun getTags() = tags
}
