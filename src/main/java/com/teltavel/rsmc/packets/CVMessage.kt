/*
 * Carries a map of items to int values from one side to the other, where the decoded map is handed
 * to ItemValues.load.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.item.data.value.ItemValues
import net.minecraft.item.Item
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.network.NetworkEvent
import net.minecraftforge.registries.ForgeRegistries
import java.util.HashMap
import java.util.function.Supplier

class CVMessage(private val values: Map<Item, Int>) {

    object Handler: GenericPacketHandler<CVMessage> {
        override fun encode(packet: CVMessage, buffer: PacketBuffer) {
            packet.values.let {
                // Wire format: entry count, then for each entry the item's registry name string
                // followed by its int value.
                buffer.writeInt(it.size)
                it.forEach { (item, value) ->
                    buffer.func_180714_a(item.registryName.toString())
                    buffer.writeInt(value)
                }
            }
        }

        override fun decode(buffer: PacketBuffer): CVMessage {
            val values = HashMap<Item, Int>()

            val size = buffer.readInt()

            repeat(size) {
                // The value is read even when the name is not in the item registry, so the next
                // entry stays aligned; unknown items are dropped, so the decoded map can hold
                // fewer than size entries.
                val itemName = buffer.func_218666_n()
                val value = buffer.readInt()

                ForgeRegistries.ITEMS.getValue(ResourceLocation(itemName))?.let {
                    values[it] = value
                }
            }

            return CVMessage(values)
        }

        override fun consume(packet: CVMessage, ctx: Supplier<NetworkEvent.Context>) {
            ItemValues.load(packet.values)
            ctx.get().packetHandled = true
        }
    }
}
