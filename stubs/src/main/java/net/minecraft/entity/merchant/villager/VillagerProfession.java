// Stand-in for Minecraft: VillagerProfession, a registered villager job.
package net.minecraft.entity.merchant.villager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class VillagerProfession extends ForgeRegistryEntry<VillagerProfession> {
    private static final List<VillagerProfession> VANILLA = new ArrayList<>();
    public static final List<VillagerProfession> VALUES = Collections.unmodifiableList(VANILLA);
    public static final VillagerProfession field_221151_a = register("none");
    public static final VillagerProfession NONE = field_221151_a;
    public static final VillagerProfession ARMORER = register("armorer"), BUTCHER = register("butcher"), CARTOGRAPHER = register("cartographer"), CLERIC = register("cleric"),
        FARMER = register("farmer"), FISHERMAN = register("fisherman"), FLETCHER = register("fletcher"), LEATHERWORKER = register("leatherworker"), LIBRARIAN = register("librarian"),
        MASON = register("mason"), NITWIT = register("nitwit"), SHEPHERD = register("shepherd"), TOOLSMITH = register("toolsmith"), WEAPONSMITH = register("weaponsmith");
    /**
     * Only adds the profession to this class's list and names it; Minecraft enters it in the
     * profession registry with a point-of-interest type.
     */
    private static VillagerProfession register(String name) { VillagerProfession p = new VillagerProfession(name); p.setRegistryName(new ResourceLocation(name)); VANILLA.add(p); return p; }
    private final String name;
    public VillagerProfession(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
