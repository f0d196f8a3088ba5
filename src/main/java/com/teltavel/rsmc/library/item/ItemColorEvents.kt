/*
 * Turns the tint tables ITEM_TINT_DATA and BLOCK_TINT_DATA into color handlers when the client
 * fires its color events. Each table entry pairs one delegate with the items or blocks it colors.
 * Block entries are registered twice, as block colors and as item colors for their stacks, so both
 * share one delegate. The tables are read only when an event arrives, so they must be filled
 * before then.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.library.BLOCK_TINT_DATA
import com.teltavel.rsmc.library.ITEM_TINT_DATA
import net.minecraft.client.renderer.color.IBlockColor
import net.minecraft.client.renderer.color.IItemColor
import net.minecraftforge.client.event.ColorHandlerEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ItemColorEvents {

    @SubscribeEvent
    fun registerItemColors(event: ColorHandlerEvent.Item) {
        for ((handler, items) in ITEM_TINT_DATA) {
            event.itemColors.register(IItemColor { stack, layer -> handler.getColor(stack, layer) }, *items.toTypedArray())
        }
        for ((handler, blocks) in BLOCK_TINT_DATA) {
            // The block delegate also serves the stacks through the item-form getColor, which
            // BlockColorDelegate inherits from ItemColorDelegate.
            event.itemColors.register(IItemColor { stack, layer -> handler.getColor(stack, layer) }, *blocks.map { it.func_199767_j() }.toTypedArray())
        }
    }

    @SubscribeEvent
    fun registerBlockColors(event: ColorHandlerEvent.Block) {
        for ((handler, blocks) in BLOCK_TINT_DATA) {
            event.blockColors.register(IBlockColor { state, world, pos, layer -> handler.getColor(state, world, pos, layer) }, *blocks.toTypedArray())
        }
    }
}
