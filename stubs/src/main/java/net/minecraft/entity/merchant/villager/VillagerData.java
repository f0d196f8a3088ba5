// Stand-in for Minecraft: VillagerData, a villager's profession and level.
package net.minecraft.entity.merchant.villager;

/**
 * Lacks Minecraft's villager type; only profession and level are kept.
 */
public class VillagerData {
    private final VillagerProfession profession; private final int level;
    public VillagerData(VillagerProfession profession, int level) { this.profession = profession; this.level = level; }
    public VillagerProfession getProfession() { return profession; }
    public VillagerProfession func_221130_b() { return profession; }
    public int getLevel() { return level; }
    public VillagerData withProfession(VillagerProfession p) { return new VillagerData(p, level); }
}
