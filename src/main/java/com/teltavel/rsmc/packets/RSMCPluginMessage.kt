/*
 * Ships a collection of RSMCPlugin objects in one message and hands them to RSMCPluginLoader when
 * it arrives. The wire format is an int count followed by one byte array per plugin; toByteArray
 * produces each array and fromByteArray reads them back in the same order.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.plugins.RSMCPlugin
import com.teltavel.rsmc.plugins.RSMCPluginLoader

import java.util.function.Supplier

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent

class RSMCPluginMessage(val content: Collection<RSMCPlugin>) {
    object Handler : GenericPacketHandler<RSMCPluginMessage> {
        override fun encode(packet: RSMCPluginMessage, buffer: PacketBuffer) {
            buffer.run {
                val plugins = packet.content
                writeInt(plugins.size)
                plugins.forEach {
                    func_179250_a(
                        it.toByteArray()
                    )
                }
            }
        }

        /**
         * Reads exactly the count that was written first; an empty collection encodes as 0 and
         * decodes to an empty list.
         */
        override fun decode(buffer: PacketBuffer): RSMCPluginMessage = RSMCPluginMessage(
            buffer.run {
                (0 until readInt())
                    .map { func_179251_a() }
                    .map { RSMCPlugin.fromByteArray(it) }
            }
        )

        override fun consume(packet: RSMCPluginMessage, ctx: Supplier<NetworkEvent.Context>) {
            // Loading happens directly on the receiving network thread, not through enqueueWork.
            RSMCPluginLoader.load(packet.content)
            ctx.get().packetHandled = true
        }
    }
}
