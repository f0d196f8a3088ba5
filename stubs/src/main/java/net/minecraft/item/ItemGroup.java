// Stand-in for Minecraft: ItemGroup, a creative tab.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemGroup {
    public static final List<ItemGroup> GROUPS = new ArrayList<>();
    private final String label; private ItemStack icon = ItemStack.EMPTY;
    public ItemGroup(String label) { this.label = label; GROUPS.add(this); }
    public abstract ItemStack func_78016_d();
    public void func_78018_a(net.minecraft.util.NonNullList<ItemStack> items) { for (Item i : net.minecraftforge.registries.ForgeRegistries.ITEMS) i.func_150895_a(this, items); }
    public ItemStack getIcon() { if (icon.isEmpty()) icon = func_78016_d(); return icon; }
}
