/*
 * Keeps a player's client in step with the server. On login it sends the player's data, the plugin
 * list and the item values. On respawn it refills the player's stats and resends the data, and on
 * logout it saves the mod's data.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.saveRSMCData
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.packets.CVMessage
import com.teltavel.rsmc.packets.RSMCDataMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.RSMCPluginLoader
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.network.PacketDistributor

object PlayerLoginHandler {
    // The client gets the player's data, the loaded plugins and the item values
    @SubscribeEvent
    fun onLogin(event: PlayerEvent.PlayerLoggedInEvent) {
        // Only server players get packets; for any other player the handler returns.
        val player = event.player as? ServerPlayerEntity ?: return
        val target = PacketDistributor.PLAYER.with { player }
        RSMCPacketHandler.send(target, RSMCDataMessage(player.rsmc))
        RSMCPacketHandler.send(target, RSMCPluginLoader.updatePacket)
        RSMCPacketHandler.send(target, CVMessage(ItemValues.getItemValues()))
    }

    @SubscribeEvent
    fun onLogout(event: PlayerEvent.PlayerLoggedOutEvent) {
        saveRSMCData()
    }

    @SubscribeEvent
    fun onRespawn(event: PlayerEvent.PlayerRespawnEvent) {
        val player = event.player as? ServerPlayerEntity ?: return
        // Refilling before sending lets the client receive the restored values.
        player.rsmc.refillStats(player)
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, RSMCDataMessage(player.rsmc))
    }
}
