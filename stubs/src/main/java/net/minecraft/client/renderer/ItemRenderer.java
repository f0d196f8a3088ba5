// Stand-in for Minecraft's client: item drawing in GUIs (records the stacks drawn and where).
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    public float field_77023_b;
    public record Drawn(ItemStack stack, int x, int y) {}
    public final java.util.List<Drawn> drawn = new java.util.ArrayList<>();
    public void func_180450_b(ItemStack stack, int x, int y) { drawn.add(new Drawn(stack, x, y)); }
    public void func_184391_a(LivingEntity entity, ItemStack stack, int x, int y) { func_180450_b(stack, x, y); }
    public void func_180453_a(FontRenderer font, ItemStack stack, int x, int y, String text) {}
}
