/*
 * Asks the server to flip whether the sending player tracks a skill. The skill is sent by its
 * name, and decode maps that name back to a SkillBase through Skills, so both sides must know the
 * same names.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class TrackSkillMessage(private val skillBase: SkillBase) {

    object Handler : GenericPacketHandler<TrackSkillMessage> {
        override fun encode(packet: TrackSkillMessage, buffer: PacketBuffer) {
            buffer.func_180714_a(packet.skillBase.name)
        }

        override fun decode(buffer: PacketBuffer): TrackSkillMessage {
            val s = buffer.func_218666_n()
            val base = Skills[s]
            return TrackSkillMessage(base)
        }

        override fun consume(packet: TrackSkillMessage, ctx: Supplier<NetworkEvent.Context>) {
            // The tracking is toggled, not set, so a second identical packet undoes the first. A
            // null sender, null rsmc or null skills leaves everything unchanged.
            ctx.get().sender?.rsmc?.skills?.toggleTracked(packet.skillBase)

            ctx.get().packetHandled = true
        }
    }
}
