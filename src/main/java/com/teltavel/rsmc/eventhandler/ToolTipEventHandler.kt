package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.item.herb
import com.teltavel.rsmc.item.ingredient
import com.teltavel.rsmc.item.liquid
import net.minecraftforge.event.entity.player.ItemTooltipEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ToolTipEventHandler {
    // Herblore lines: what the item brings to a potion as herb, liquid or ingredient
    @SubscribeEvent
    fun onItemTooltip(event: ItemTooltipEvent) {
        val player = event.player ?: return
        val stack = event.itemStack
        stack.herb?.addTooltip(player, event.toolTip)
        stack.liquid?.addTooltip(player, event.toolTip)
        stack.ingredient?.addTooltip(player, event.toolTip)
    }
}
