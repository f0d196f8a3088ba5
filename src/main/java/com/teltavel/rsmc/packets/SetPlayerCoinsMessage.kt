/*
 * Server-to-client message carrying one int that replaces the local player's goldPieces.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc

import java.util.function.Supplier

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent

class SetPlayerCoinsMessage(
    val count: Int,
) {
    object Handler : GenericPacketHandler<SetPlayerCoinsMessage> {
        override fun encode(packet: SetPlayerCoinsMessage, buffer: PacketBuffer) {
            buffer.writeInt(packet.count)
        }

        override fun decode(buffer: PacketBuffer) =
            SetPlayerCoinsMessage(buffer.readInt())

        override fun consume(packet: SetPlayerCoinsMessage, ctx: Supplier<NetworkEvent.Context>) {
            // The value overwrites rather than adds, so 0 clears the count. This runs on the
            // network thread without enqueueWork and assumes a client player exists.
            Minecraft
                .func_71410_x()
                .field_71439_g!!.rsmc
                .goldPieces = packet.count
            ctx.get().packetHandled = true
        }
    }
}
