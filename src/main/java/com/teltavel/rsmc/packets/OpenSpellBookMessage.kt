/*
 * Client-to-server message with no payload that asks the server to open the spell book container
 * for the sending player, using SpellBookContainerProvider.
 */
package com.teltavel.rsmc.packets

import java.util.function.Supplier

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import net.minecraftforge.fml.network.NetworkHooks

class OpenSpellBookMessage {
    object Handler : GenericPacketHandler<OpenSpellBookMessage> {
        override fun encode(packet: OpenSpellBookMessage, buffer: PacketBuffer) {
            // NOP
        }

        override fun decode(buffer: PacketBuffer): OpenSpellBookMessage =
            OpenSpellBookMessage()

        override fun consume(packet: OpenSpellBookMessage, ctx: Supplier<NetworkEvent.Context>) {
            // sender is null unless a player sent the packet, so only a request from a client
            // opens the screen.
            ctx.get().sender?.run {
                NetworkHooks.openGui(this, SpellBookContainerProvider, this.func_180425_c())
            }
            ctx.get().packetHandled = true
        }
    }
}
