/*
 * An empty message asking the server to cast the sending player's bound spell from the main hand.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.spell.MagicUtils
import net.minecraft.network.PacketBuffer
import net.minecraft.util.Hand
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class CastSpellMessage {

    object Handler: GenericPacketHandler<CastSpellMessage> {
        override fun encode(packet: CastSpellMessage, buffer: PacketBuffer) {}

        override fun decode(buffer: PacketBuffer): CastSpellMessage {
            return CastSpellMessage()
        }

        override fun consume(packet: CastSpellMessage, ctx: Supplier<NetworkEvent.Context>) {
            // With no sender in the context nothing is cast, but the packet is still marked
            // handled.
            ctx.get().sender?.apply {
                MagicUtils.castSpell(this, this.getRsmc().boundSpell, Hand.MAIN_HAND)
            }
            ctx.get().packetHandled = true
        }

    }

}
