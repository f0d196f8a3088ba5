/*
 * Opens a shop for the living entity whose id comes in the open data, showing its stock above the
 * player's inventory. Clicking a stock slot buys one item for its value in gold pieces;
 * shift-clicking a player slot sells the whole stack if the shop accepts it. Each trade changes
 * the player's gold and, on the server, sends the new total to that player's client.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotPickupOnly
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetPlayerCoinsMessage
import com.teltavel.rsmc.trading.EntityShops
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack
import net.minecraftforge.fml.network.PacketDistributor
import net.minecraftforge.items.ItemHandlerHelper

// A shop's stock, bought with gold pieces, above the player's slots; shift-clicking a player slot sells it
class ContainerShop(windowId: Int, inv: PlayerInventory, entityId: Int) : Container(ContainerRegistry.shop, windowId) {
    /**
     * An unknown entity id or a non-living entity makes this cast throw, as does an entity without
     * a shop below.
     */
    private val entity = inv.field_70458_d.field_70170_p.func_73045_a(entityId) as LivingEntity
    val shop: InventoryShop = EntityShops.findMatchingShop(entity) ?: error("no shop for entity $entityId")
    private val shopSize = shop.func_70302_i_()

    init {
        // Nine stock slots per row, 18 pixels apart: slot 10 sits at x 26, y 36.
        for (i in 0 until shopSize) func_75146_a(SlotPickupOnly(shop, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18))
        addPlayerSlots(inv, 8, 84, ::func_75146_a)
    }

    /**
     * 64 is a squared distance, so the screen stays open within 8 blocks of a living shop entity.
     */
    override fun func_75145_c(player: PlayerEntity): Boolean =
        entity.func_70089_S() && player.func_70092_e(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v) <= 64.0

    override fun slotClick(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: PlayerEntity): ItemStack {
        when {
            // Any click type on a stock slot counts as a buy.
            slotId in 0 until shopSize -> buy(slotId, player)
            slotId >= shopSize && clickTypeIn == ClickType.QUICK_MOVE -> sell(slotId, player)
            else -> return super.slotClick(slotId, dragType, clickTypeIn, player)
        }
        return ItemStack.field_190927_a
    }

    private fun buy(index: Int, player: PlayerEntity) {
        val stack = shop.func_70301_a(index)
        if (stack.func_190926_b()) return
        val bought = stack.func_77946_l().apply { func_190920_e(1) }
        val data = player.getRsmc()
        // With a value of 30 and 100 gold the player is left with 70; with under 30 gold nothing
        // happens.
        if (data.goldPieces < bought.value) return
        data.goldPieces -= bought.value
        shop.func_70298_a(index, 1)
        ItemHandlerHelper.giveItemToPlayer(player, bought)
        sendCoins(player)
    }

    private fun sell(index: Int, player: PlayerEntity) {
        val slot = func_75139_a(index)
        val stack = slot.func_75211_c()
        if (stack.func_190926_b() || !shop.shop.isItemValid(stack)) return
        // The whole stack is paid for: value 5 times 16 items adds 80.
        player.getRsmc().goldPieces += stack.value * stack.func_190916_E()
        slot.func_75215_d(ItemStack.field_190927_a)
        sendCoins(player)
    }

    private fun sendCoins(player: PlayerEntity) {
        if (player is ServerPlayerEntity) RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, SetPlayerCoinsMessage(player.getRsmc().goldPieces))
    }
}
