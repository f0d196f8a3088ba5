// Stand-in for Minecraft: MobEntity, a non-player living entity.
package net.minecraft.entity;

import net.minecraft.network.IPacket;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {
    protected MobEntity(EntityType<? extends MobEntity> type, World world) { super(type, world); }
    @Override public IPacket<?> func_213297_N() { return null; }
}
