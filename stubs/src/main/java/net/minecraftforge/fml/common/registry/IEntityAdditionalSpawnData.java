// Stand-in for Forge: an entity that sends extra data with its spawn packet.
package net.minecraftforge.fml.common.registry;

import net.minecraft.network.PacketBuffer;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(PacketBuffer buffer);
    void readSpawnData(PacketBuffer additionalData);
}
