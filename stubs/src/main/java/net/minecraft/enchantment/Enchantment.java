// Stand-in for Minecraft: Enchantment, with its rarity; enchantments are numbered in the order they are made.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private static final List<Enchantment> BY_ID = new ArrayList<>();
    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);
        private final int weight;
        Rarity(int w) { weight = w; }
        public int getWeight() { return weight; }
        public int func_185270_a() { return weight; }
    }
    private final Rarity rarity;
    public Enchantment(Rarity rarity) { this.rarity = rarity; BY_ID.add(this); }
    public Rarity getRarity() { return rarity; }
    public Rarity func_77324_c() { return rarity; }
    @Nullable public static Enchantment getEnchantmentByID(int id) { return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null; }
    @Nullable public static Enchantment func_185262_c(int id) { return getEnchantmentByID(id); }
}
