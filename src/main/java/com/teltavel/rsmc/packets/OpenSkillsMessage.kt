/*
 * An empty message whose handler only marks it handled and takes no other action.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class OpenSkillsMessage {

    /**
     * Unlike the other handlers here, this is a class, so callers must create an instance.
     */
    class Handler : GenericPacketHandler<OpenSkillsMessage> {

        override fun encode(packet: OpenSkillsMessage, buffer: PacketBuffer) {}

        override fun decode(buffer: PacketBuffer): OpenSkillsMessage {
            return OpenSkillsMessage()
        }

        override fun consume(packet: OpenSkillsMessage, ctx: Supplier<NetworkEvent.Context>) {
            ctx.get().packetHandled = true
        }

    }

}
