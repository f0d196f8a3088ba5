/*
 * Registers the mod's commands with the server's command dispatcher as the server starts, and
 * saves the mod's data as it stops.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.command.RSMCCommands
import com.teltavel.rsmc.data.saveRSMCData
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.event.server.FMLServerStartingEvent
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent

object ServerEventHandler {
    @SubscribeEvent
    fun onServerStarting(event: FMLServerStartingEvent) {
        RSMCCommands.register(event.commandDispatcher)
    }

    @SubscribeEvent
    fun onServerStopping(event: FMLServerStoppingEvent) {
        saveRSMCData()
    }
}
