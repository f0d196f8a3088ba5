/*
 * Per-message codec and handler: decode must read fields in the order encode writes them, then
 * consume acts on the result.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

interface GenericPacketHandler<P> {

    fun encode(packet: P, buffer: PacketBuffer)
    fun decode(buffer: PacketBuffer): P
    fun consume(packet: P, ctx: Supplier<NetworkEvent.Context>)

}
