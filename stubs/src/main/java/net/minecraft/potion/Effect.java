// Stand-in for Minecraft: Effect, a kind of potion effect.
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Effect extends ForgeRegistryEntry<Effect> {
    private final EffectType type; private final int liquidColor;
    public Effect(EffectType type, int liquidColor) { this.type = type; this.liquidColor = liquidColor; }
    public int getLiquidColor() { return liquidColor; }
    @Override public String toString() { return "Effect{" + getRegistryName() + "}"; }
}
