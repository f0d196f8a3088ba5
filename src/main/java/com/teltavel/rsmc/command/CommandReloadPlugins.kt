/*
 * Registers the rsmcreload command, which reloads plugins through RSMCPluginLoader and then sends
 * its updatePacket to all clients via PacketDistributor.ALL; a player who ran it also gets a chat
 * confirmation.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.RSMCPluginLoader
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.command.CommandSource
import net.minecraft.command.Commands
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.text.StringTextComponent
import net.minecraftforge.fml.network.PacketDistributor

object CommandReloadPlugins : RSMCCommand {

    override fun register(dispatcher: CommandDispatcher<CommandSource>) {
        val command = Commands.func_197057_a("rsmcreload")
            .requires {
                pCommandSource: CommandSource -> pCommandSource.func_197034_c(3)
            }.executes { ctx ->
                val ret = reloadPlugins()
                // Only a source whose func_197022_f value is a PlayerEntity gets the message; for
                // any other source the reload still runs and ret is returned.
                ctx.source.func_197022_f().let { ep ->
                    if (ep is PlayerEntity) {
                        ep.func_145747_a(StringTextComponent("RSMC plugins reloaded"))
                        Unit
                    }
                }
                return@executes ret
            }
        dispatcher.register(command)
    }

    fun reloadPlugins(): Int {
        // updatePacket is read only after load returns, so the packet sent is whatever the loader
        // holds once loading is done.
        RSMCPluginLoader.load()
        RSMCPacketHandler.send(PacketDistributor.ALL.noArg(),
            RSMCPluginLoader.updatePacket
        )
        // Always 1, which Brigadier takes as the command's result; failures inside load are not
        // reflected here.
        return 1
    }
}
