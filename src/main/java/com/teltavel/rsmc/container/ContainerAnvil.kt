/*
 * Opens the anvil's station screen over the opening player's own inventory from TileEntityAnvil,
 * with a callback that refreshes that player's recipe and a progress bar read from that player's
 * data.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.TileEntityAnvil
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.entity.player.PlayerInventory

class ContainerAnvil(windowId: Int, invPlayer: PlayerInventory, private val handler: TileEntityAnvil) :
    ContainerStation(ContainerRegistry.anvil, windowId, invPlayer, handler, ItemLibrary.block_smithing_anvil,
        handler.getInventory(invPlayer.field_70458_d), { handler.updateRecipe(invPlayer.field_70458_d) }) {
    override val progressFloat get() = handler.getProgressFloat(invPlayer.field_70458_d)
}
