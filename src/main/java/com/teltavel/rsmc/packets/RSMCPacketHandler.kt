/*
 * Owns the mod's single Forge SimpleChannel, gives every message type a numeric id and wraps the
 * channel's send methods. Registration happens in init, which runs the first time the object is
 * touched, so ids exist only after the object is first used.
 */
package com.teltavel.rsmc.packets

import net.minecraft.network.NetworkManager
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.network.NetworkDirection
import net.minecraftforge.fml.network.NetworkRegistry
import net.minecraftforge.fml.network.PacketDistributor
import net.minecraftforge.fml.network.simple.SimpleChannel

private const val PROTOCOL_VERSION = "1"

object RSMCPacketHandler {
    /**
     * Both accept checks compare the peer's version string to PROTOCOL_VERSION, so client and
     * server connect only when both report the same value.
     */
    private val CHANNEL: SimpleChannel = NetworkRegistry.newSimpleChannel(
        ResourceLocation("rsmc", "main"),
        { PROTOCOL_VERSION },
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals,
    )

    /**
     * Ids come from call order, so both ends must register the same messages in the same sequence
     * for an id to decode as the same type.
     */
    private var nextMessageId = 0

    // Hands out the current id and advances the counter
    private val nextId
        get() = nextMessageId++

    init {
        // With this order CVMessage gets id 0, OpenSpellBookMessage 7 and
        // StatusEffectParticlesMessage 12; inserting a line shifts every id after it.
        register(CVMessage::class.java, CVMessage.Handler)
        register(RSMCPluginMessage::class.java, RSMCPluginMessage.Handler)
        register(ExperienceMessage::class.java, ExperienceMessage.Handler)
        register(SetLevelMessage::class.java, SetLevelMessage.Handler)
        register(OpenEquipmentMessage::class.java, OpenEquipmentMessage.Handler)
        register(CastSpellMessage::class.java, CastSpellMessage.Handler)
        register(TrackSkillMessage::class.java, TrackSkillMessage.Handler)
        register(OpenSpellBookMessage::class.java, OpenSpellBookMessage.Handler)
        register(TogglePVPMessage::class.java, TogglePVPMessage.Handler)
        register(SetPlayerCoinsMessage::class.java, SetPlayerCoinsMessage.Handler)
        register(RSMCDataMessage::class.java, RSMCDataMessage.Handler)
        register(EntityHealHurtMessage::class.java, EntityHealHurtMessage.Handler)
        register(StatusEffectParticlesMessage::class.java, StatusEffectParticlesMessage.Handler)
    }

    /**
     * register is public, so the first call made after init takes id 13.
     */
    fun <P> register(c: Class<P>, handler: GenericPacketHandler<P>) {
        CHANNEL.registerMessage(
            nextId,
            c,
            handler::encode,
            handler::decode,
            handler::consume,
        )
    }

    fun <P> send(target: PacketDistributor.PacketTarget, packet: P) = CHANNEL.send(target, packet)
    fun <P> sendTo(packet: P, manager: NetworkManager, direction: NetworkDirection) =
        CHANNEL.sendTo(packet, manager, direction)

    fun <P> sendToServer(packet: P) = CHANNEL.sendToServer(packet)
}
