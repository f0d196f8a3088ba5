// Stand-in for Minecraft: Fluids, the vanilla fluids.
package net.minecraft.fluid;

/**
 * Lacks Minecraft's flowing water and flowing lava.
 */
public class Fluids {
    public static final Fluid EMPTY = reg("empty"), field_204541_a = EMPTY;
    public static final Fluid WATER = reg("water"), field_204546_a = WATER;
    public static final Fluid LAVA = reg("lava"), field_204547_b = LAVA;
    private static Fluid reg(String name) { Fluid f = new Fluid(); f.setRegistryName("minecraft", name); return f; }
}
