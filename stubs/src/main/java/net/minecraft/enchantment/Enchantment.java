// Stand-in for Minecraft: Enchantment, with its rarity.
package net.minecraft.enchantment;

import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Keeps only rarity; Minecraft's constructor also takes an enchantment type and equipment slots.
 */
public class Enchantment extends ForgeRegistryEntry<Enchantment> {
    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);
        private final int weight;
        Rarity(int w) { weight = w; }
        public int getWeight() { return weight; }
        public int func_185270_a() { return weight; }
    }
    private final Rarity rarity;
    public Enchantment(Rarity rarity) { this.rarity = rarity; }
    public Rarity getRarity() { return rarity; }
    public Rarity func_77324_c() { return rarity; }
}
