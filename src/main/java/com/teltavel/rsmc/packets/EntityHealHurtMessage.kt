/*
 * Sends an entity id and an amount so the receiving client can draw a health splat over that
 * entity.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.client.RenderHealthSplat
import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.NetworkEvent
import java.util.function.Supplier

class EntityHealHurtMessage(val entityID: Int, val amount: Float) {

    object Handler: GenericPacketHandler<EntityHealHurtMessage> {
        override fun encode(packet: EntityHealHurtMessage, buffer: PacketBuffer) {
            // Written as int then float; decode reads them back in the same order.
            buffer.writeInt(packet.entityID)
            buffer.writeFloat(packet.amount)
        }

        override fun decode(buffer: PacketBuffer): EntityHealHurtMessage {
            val id =  buffer.readInt()
            val amount = buffer.readFloat()
            return EntityHealHurtMessage(id, amount)
        }

        override fun consume(packet: EntityHealHurtMessage, ctx: Supplier<NetworkEvent.Context>) {
            val player = Minecraft.func_71410_x().field_71439_g
            // The id is looked up in the local player's world; an unknown id skips the splat.
            val entity = player.field_70170_p.func_73045_a(packet.entityID)

            if (entity != null) {
                // Splats show only when func_70032_d is under 8, and the amount is truncated
                // toward zero, so 3.7 shows 3 and -2.5 shows -2.
                if (player.func_70032_d(entity) < 8) {
                    RenderHealthSplat.doSplat(packet.amount.toInt(), entity)
                }
            }

            ctx.get().packetHandled = true
        }
    }
}
