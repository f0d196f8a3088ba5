// Stand-in for Minecraft: VillagerEntity, a villager with its profession data.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class VillagerEntity extends MobEntity {
    private VillagerData villagerData = new VillagerData(VillagerProfession.field_221151_a, 1);
    private boolean child;
    public VillagerEntity(EntityType<? extends VillagerEntity> type, World world) { super(type, world); }
    public VillagerEntity(World world, VillagerProfession profession) { this(EntityType.field_200756_av, world); villagerData = villagerData.withProfession(profession); }
    public VillagerData getVillagerData() { return villagerData; }
    public VillagerData func_213700_eh() { return getVillagerData(); }
    public void setVillagerData(VillagerData d) { villagerData = d; }
    /**
     * Only sets a flag, while Minecraft sets the growing age, from which isChild follows.
     */
    public void setChild(boolean b) { child = b; }
    @Override public boolean isChild() { return child; }
}
