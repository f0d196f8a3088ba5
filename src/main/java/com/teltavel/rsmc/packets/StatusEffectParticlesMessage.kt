/*
 * Carries an entity ID and a status-effect name to the client, where that effect's particles are
 * drawn at the entity. The Handler writes the int and then the string, and reads them back in the
 * same order. On receipt it queues the lookup and spawning onto the main thread and marks the
 * packet handled.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.statuseffects.StatusEffects
import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class StatusEffectParticlesMessage(val entityID: Int, val statusEffect: String) {

    object Handler : GenericPacketHandler<StatusEffectParticlesMessage> {
        override fun encode(packet: StatusEffectParticlesMessage, buffer: PacketBuffer) {
            buffer.writeInt(packet.entityID)
            buffer.func_180714_a(packet.statusEffect)
        }

        /**
         * The fields must be read in exactly the order encode writes them, or the string would be
         * parsed from the int's bytes.
         */
        override fun decode(buffer: PacketBuffer): StatusEffectParticlesMessage {
            val id = buffer.readInt()
            val statusEffect = buffer.func_218666_n()
            return StatusEffectParticlesMessage(id, statusEffect)
        }

        override fun consume(packet: StatusEffectParticlesMessage, ctx: Supplier<NetworkEvent.Context>) {
            ctx.get().enqueueWork {
                val player = Minecraft.func_71410_x().field_71439_g
                val entity = player.field_70170_p.func_73045_a(packet.entityID)
                // The entity can be absent from the client world, so a null lookup is skipped. The
                // particles appear only when the player's func_70032_d value to the entity is
                // below 8.
                if (entity != null && player.func_70032_d(entity) < 8) {
                    // An effect name that getItem does not know gives null, so nothing is drawn.
                    // The middle coordinate is raised by 0.5.
                    StatusEffects.getItem(packet.statusEffect)?.doParticleEffect(player.field_70170_p, entity.field_70165_t, entity.field_70163_u + 0.5, entity.field_70161_v)
                }
            }
            ctx.get().packetHandled = true
        }
    }
}
