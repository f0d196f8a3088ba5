// Stand-in for Minecraft: Fluid, a kind of fluid.
package net.minecraft.fluid;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Fluid extends ForgeRegistryEntry<Fluid> {
    @Override public String toString() { return "Fluid{" + getRegistryName() + "}"; }
}
