/*
 * Attaches the generic station screen to a smelter. The grid is the inventory the smelter gives
 * for the opening player's entity, and each grid change calls updateRecipe for that entity.
 * Progress is read the same way.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.TileEntitySmelter
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.entity.player.PlayerInventory

class ContainerSmelter(windowId: Int, invPlayer: PlayerInventory, private val handler: TileEntitySmelter) :
    ContainerStation(ContainerRegistry.smelter, windowId, invPlayer, handler, ItemLibrary.block_smelter,
        handler.getInventory(invPlayer.field_70458_d), { handler.updateRecipe(invPlayer.field_70458_d) }) {
    override val progressFloat get() = handler.getProgressFloat(invPlayer.field_70458_d)
}
