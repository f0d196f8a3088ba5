/*
 * Carries a player's whole RSMCData from server to client. encode writes it into one compound tag,
 * decode builds a fresh RSMCData from that tag, and consume installs it on the local client
 * player.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.setRSMC

import java.util.function.Supplier

import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundNBT
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent

class RSMCDataMessage(private val rsmc: RSMCData) {
    object Handler : GenericPacketHandler<RSMCDataMessage> {
        override fun encode(packet: RSMCDataMessage, buffer: PacketBuffer) {
            buffer.func_150786_a(
                CompoundNBT().apply {
                    packet.rsmc.writeToNBT(this)
                }
            )
        }

        /**
         * If the buffer yields no compound, an empty one is read instead, so the message still
         * decodes into a default RSMCData.
         */
        override fun decode(buffer: PacketBuffer): RSMCDataMessage = (buffer.func_150793_b() ?: CompoundNBT()).run {
            RSMCData().apply {
                this.readFromNBT(this@run)
            }.let { RSMCDataMessage(it) }
        }

        override fun consume(packet: RSMCDataMessage, ctx: Supplier<NetworkEvent.Context>) {
            // This runs on the network thread without enqueueWork, and the !! requires a client
            // player to exist when the packet arrives.
            setRSMC(
                Minecraft.func_71410_x().field_71439_g!!,
                true, packet.rsmc
            )
            ctx.get().packetHandled = true
        }

    }
}
