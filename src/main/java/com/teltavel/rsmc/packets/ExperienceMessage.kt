/*
 * Tells the client that a skill gained experience, by skill name and amount, and applies it to the
 * local player.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class ExperienceMessage(private val skillBase: SkillBase, private val experience: Double) {

    object Handler: GenericPacketHandler<ExperienceMessage> {

        override fun encode(packet: ExperienceMessage, buffer: PacketBuffer) {
            // The skill goes over the wire by name; decode maps it back through Skills.get, so
            // both sides need the same skill names.
            buffer.func_180714_a(packet.skillBase.name)
            buffer.writeDouble(packet.experience)
        }

        override fun decode(buffer: PacketBuffer): ExperienceMessage {
            val s = buffer.func_218666_n()
            val base = Skills.get(s)
            val exp = buffer.readDouble()
            return ExperienceMessage(base, exp)
        }

        override fun consume(packet: ExperienceMessage, ctx: Supplier<NetworkEvent.Context>) {
            val player = Minecraft.func_71410_x().field_71439_g
            // XP is added to the client's own copy of the player's skills, with the player passed
            // along to addXP.
            player.getRsmc().skills.getSkill(packet.skillBase).addXP(packet.experience, player)
            ctx.get().packetHandled = true
        }
    }
}
