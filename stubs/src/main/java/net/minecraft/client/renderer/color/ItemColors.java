// Stand-in for Minecraft's client: item colour handlers by item.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new HashMap<>();
    public final BlockColors blockColors;
    /**
     * Starts with no handlers; Minecraft's item colours come from init, which registers the
     * vanilla ones.
     */
    public ItemColors(BlockColors blockColors) { this.blockColors = blockColors; }
    public void func_199877_a(IItemColor color, IItemProvider... items) { for (IItemProvider i : items) colors.put(i.func_199767_j(), color); }
    public void register(IItemColor color, IItemProvider... items) { func_199877_a(color, items); }
    public IItemColor get(Item item) { return colors.get(item); }
    public int func_186728_a(ItemStack stack, int tintIndex) {
        IItemColor c = colors.get(stack.func_77973_b());
        return c == null ? -1 : c.func_186726_a(stack, tintIndex);
    }
    public int getColor(ItemStack stack, int tintIndex) { return func_186728_a(stack, tintIndex); }
}
