// Stand-in for Minecraft: ParticleTypes, the vanilla particle types the mod spawns.
package net.minecraft.particles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.util.ResourceLocation;

public class ParticleTypes {
    private static final List<ParticleType<?>> VANILLA = new ArrayList<>();
    public static final List<ParticleType<?>> VALUES = Collections.unmodifiableList(VANILLA);
    public static final BasicParticleType field_197612_e = basic("bubble"), BUBBLE = field_197612_e;
    public static final BasicParticleType field_197614_g = basic("crit"), CRIT = field_197614_g;
    public static final BasicParticleType field_197622_o = basic("enchanted_hit"), ENCHANTED_HIT = field_197622_o;
    private static BasicParticleType basic(String name) { BasicParticleType t = new BasicParticleType(false); t.setRegistryName(new ResourceLocation(name)); VANILLA.add(t); return t; }
}
