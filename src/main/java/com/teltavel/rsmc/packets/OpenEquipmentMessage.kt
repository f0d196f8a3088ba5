/*
 * An empty message asking the server to open the equipment container for the sender, using the
 * shared EquipmentContainerProvider.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import net.minecraftforge.fml.network.NetworkHooks
import java.util.function.Supplier

class OpenEquipmentMessage {

    object Handler: GenericPacketHandler<OpenEquipmentMessage> {

        override fun encode(packet: OpenEquipmentMessage, buffer: PacketBuffer) {}

        override fun decode(buffer: PacketBuffer): OpenEquipmentMessage {
            return OpenEquipmentMessage()
        }

        override fun consume(packet: OpenEquipmentMessage, ctx: Supplier<NetworkEvent.Context>) {
            val player = ctx.get().sender
            // Without a sender no container opens; the packet is marked handled either way.
            if (player != null) {
                NetworkHooks.openGui(player, EquipmentContainerProvider)
            }

            ctx.get().packetHandled = true
        }

    }
}
