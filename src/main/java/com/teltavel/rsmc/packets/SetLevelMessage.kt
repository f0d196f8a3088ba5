/*
 * Sets one skill's level on the client player. The skill travels by name and the level as an int,
 * and the client applies the change on its main thread and then notifies the skill.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills

import java.util.function.Supplier

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent

class SetLevelMessage(private val skillBase: SkillBase, private val level: Int) {
    object Handler : GenericPacketHandler<SetLevelMessage> {
        override fun encode(packet: SetLevelMessage, buffer: PacketBuffer) = buffer.let {
            it.func_180714_a(packet.skillBase.name)
            it.writeInt(packet.level)
        }.let { Unit }

        /**
         * The name must be read before the int to match encode's order; Skills.get turns the name
         * back into the SkillBase.
         */
        override fun decode(buffer: PacketBuffer): SetLevelMessage = buffer.let {
            Skills.get(it.func_218666_n())
        }.let { SetLevelMessage(it, buffer.readInt()) }

        override fun consume(packet: SetLevelMessage, ctx: Supplier<NetworkEvent.Context>) {
            // enqueueWork defers the update to the main game thread, while packetHandled is set
            // right away.
            ctx.get().enqueueWork {
                val player = Minecraft.func_71410_x().field_71439_g!!
                player.rsmc
                    .skills
                    .getSkill(packet.skillBase)
                    .run {
                        // The old level is captured first so onLevelChange can compare it: a
                        // packet with level 7 for a skill at 5 calls onLevelChange(5, player)
                        // after currentLevel is already 7.
                        val previous = currentLevel
                        setCurrentLevel(packet.level)
                        onLevelChange(previous, player)
                    }
            }
            ctx.get().packetHandled = true
        }
    }
}
