/*
 * Sends one boolean to the server, which stores it as the sending player's pvpFlag. The handler
 * only needs that single byte to be written and read.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class TogglePVPMessage(val newValue: Boolean) {

    object Handler : GenericPacketHandler<TogglePVPMessage> {
        override fun encode(packet: TogglePVPMessage, buffer: PacketBuffer) {
            buffer.writeBoolean(packet.newValue)
        }

        override fun decode(buffer: PacketBuffer): TogglePVPMessage = TogglePVPMessage(buffer.readBoolean())

        override fun consume(packet: TogglePVPMessage, ctx: Supplier<NetworkEvent.Context>) {
            // When sender or its rsmc data is null, the ?. chain skips the assignment, so nothing
            // changes.
            ctx.get().sender?.rsmc?.pvpFlag = packet.newValue
            ctx.get().packetHandled = true
        }
    }
}
