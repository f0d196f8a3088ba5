// Stand-in for Minecraft: ZombieVillagerEntity, a zombified villager.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Extends MobEntity here, not ZombieEntity as in Minecraft.
 */
public class ZombieVillagerEntity extends MobEntity {
    public ZombieVillagerEntity(EntityType<? extends ZombieVillagerEntity> type, World world) { super(type, world); }
}
