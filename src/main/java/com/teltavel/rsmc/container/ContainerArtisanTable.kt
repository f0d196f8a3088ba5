/*
 * Backs the artisan table's screen for one player. Its initializer adds a 3x3 grid of SlotLambda
 * slots over the tile entity's per-player inventory, then one SlotVisual at index 9, then the
 * player's slots. func_75145_c checks the block and the distance, and func_82846_b moves stacks
 * between the table slots and the player slots.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.TileEntityArtisanTable
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack

class ContainerArtisanTable(windowId: Int, private val invPlayer: PlayerInventory, private val handler: TileEntityArtisanTable) : Container(ContainerRegistry.crafting, windowId) {
    override fun func_75145_c(player: PlayerEntity): Boolean {
        val state = player.field_70170_p.func_180495_p(handler.func_174877_v())
        // The block at the handler's position must still be block_artisan_table, and the
        // func_70092_e value for the block centre (each coordinate plus 0.5) must not exceed 8 * 8
        // = 64.
        return (state.func_177230_c() == ItemLibrary.block_artisan_table && player.func_70092_e(handler.func_174877_v().func_177958_n() + 0.5, handler.func_174877_v().func_177956_o() + 0.5, handler.func_174877_v().func_177952_p() + 0.5) <= 8 * 8)
    }

    val progressFloat get() = handler.getProgressFloat(invPlayer.field_70458_d)

    override fun func_82846_b(playerEntity: PlayerEntity, index: Int): ItemStack {
        val slot = func_75139_a(index)

        if (slot != null) {
            val slotStack = slot.func_75211_c()
            if (slotStack.func_190926_b()) {
                return ItemStack.field_190927_a
            }

            val clickedStack = slotStack.func_77946_l()

            // Indices below 10 are the nine grid slots and the visual slot, which init adds before
            // the player slots.
            if (index < 10) {
                // From artisan table to player inventory
                if (!this.func_75135_a(slotStack, 10, field_75151_b.size, false)) {
                    return ItemStack.field_190927_a
                }
            } else if (!this.func_75135_a(slotStack, 0, 9, false)) {
                return ItemStack.field_190927_a
            }

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a)
            } else {
                slot.func_75218_e()
            }
            // Returns the copy taken before the move, not the slot stack that the move has
            // changed.
            return clickedStack
        }

        return ItemStack.field_190927_a
    }

    init {
        val inventory = handler.getInventory(invPlayer.field_70458_d)
        // This same callback is passed to every grid slot and runs updateRecipe for this player.
        val changeHandler = { handler.updateRecipe(invPlayer.field_70458_d) }

        (0..2).forEach { i ->
            (0..2).forEach { j ->
                func_75146_a(SlotLambda(inventory, (i * 3) + j, 34 + (j * 18), 17 + (i * 18), changeHandler))
            }
        }
        func_75146_a(SlotVisual(inventory, 9, 126, 35))

        invPlayer.addPlayerSlots(8, 84, ::func_75146_a)
    }
}
