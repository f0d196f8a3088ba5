// Stand-in for Forge: play messages; SpawnEntity carries an entity's spawn data and extra bytes to the client.
package net.minecraftforge.fml.network;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class FMLPlayMessages {
    public static class SpawnEntity implements IPacket<Object> {
        private final EntityType<?> type;
        private final int entityId;
        private final UUID uuid;
        private final double posX, posY, posZ;
        private final byte[] additionalData;
        public SpawnEntity(Entity e) {
            type = e.getType(); entityId = e.getEntityId(); uuid = e.getUniqueID();
            posX = e.field_70165_t; posY = e.field_70163_u; posZ = e.field_70161_v;
            PacketBuffer buf = new PacketBuffer();
            if (e instanceof IEntityAdditionalSpawnData d) d.writeSpawnData(buf);
            additionalData = buf.toByteArray();
        }
        public EntityType<?> getEntityType() { return type; }
        public int getEntityId() { return entityId; }
        public UUID getUuid() { return uuid; }
        public double getPosX() { return posX; }
        public double getPosY() { return posY; }
        public double getPosZ() { return posZ; }
        public PacketBuffer getAdditionalData() { return new PacketBuffer(additionalData); }
        public Entity spawn(World world) {
            Entity e = type.customClientSpawn(this, world);
            if (e == null) return null;
            // Forge's handler also applies rotation, head yaw and velocity from the spawn packet,
            // but this stub restores only the id, UUID and position.
            e.setEntityId(entityId); e.setUniqueId(uuid); e.func_70107_b(posX, posY, posZ);
            if (e instanceof IEntityAdditionalSpawnData d) d.readSpawnData(getAdditionalData());
            return e;
        }
    }
}
