/*
 * Handles any packet whose payload is a collection of strings. encode writes the count as an int
 * and then each string. decode reads that many strings back and builds the packet through the
 * supplier factory. consume hands the strings to the consumer callback.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

open class StringResourceHandler<T : StringResourcePacket>(
    private val supplier: (Collection<String>) -> T, private val consumer: (Collection<String>) -> Unit) : GenericPacketHandler<T> {

    override fun encode(packet: T, buffer: PacketBuffer) {
        buffer.writeInt(packet.sources.size)
        packet.sources.forEach { buffer.func_180714_a(it) }
    }

    override fun decode(buffer: PacketBuffer): T {
        val sources = mutableListOf<String>()
        // A count of zero or a negative count makes repeat run no times and gives an empty list.
        repeat(buffer.readInt()) { sources.add(buffer.func_218666_n()) }
        return supplier(sources)
    }

    override fun consume(packet: T, ctx: Supplier<NetworkEvent.Context>) {
        // The callback runs at once, without enqueueWork.
        consumer(packet.sources)
        ctx.get().packetHandled = true
    }

}
