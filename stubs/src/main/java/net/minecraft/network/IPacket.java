// Stand-in for Minecraft: IPacket, a network packet.
package net.minecraft.network;

public interface IPacket<T> {
    default void readPacketData(PacketBuffer buf) { }
    default void writePacketData(PacketBuffer buf) { }
    default void processPacket(T handler) { }
}
