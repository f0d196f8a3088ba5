// Stand-in for Minecraft's client: a GUI screen (init, render, mouse and key handlers; drawing does nothing).
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.client.util.InputMappings;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import org.lwjgl.glfw.GLFW;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent title;
    public int width, height;
    protected Minecraft minecraft;
    protected ItemRenderer itemRenderer;
    protected FontRenderer font;

    protected Screen(ITextComponent title) { this.title = title; }
    public ITextComponent getTitle() { return title; }
    public void init(Minecraft mc, int width, int height) {
        minecraft = mc; itemRenderer = mc.func_175599_af(); font = mc.field_71466_p; this.width = width; this.height = height;
        init();
    }
    protected void init() {}
    /**
     * Draws nothing here, whereas Minecraft's screen renders its buttons.
     */
    public void render(int mouseX, int mouseY, float partialTicks) {}
    public void renderBackground() {}
    public void tick() {}
    public void removed() {}
    public boolean isPauseScreen() { return true; }
    public boolean shouldCloseOnEsc() { return true; }
    public void onClose() { minecraft.func_147108_a(null); }
    /**
     * Always false here, whereas Minecraft passes the click on to the screen's child widgets.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) { return false; }
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) { onClose(); return true; }
        return false;
    }
    public void renderTooltip(String text, int x, int y) { renderTooltip(List.of(text), x, y); }
    public void renderTooltip(List<String> lines, int x, int y) {
        // Only each line's text is recorded here, with no tooltip box drawn as in Minecraft.
        for (int i = 0; i < lines.size(); i++) font.func_175063_a(lines.get(i), x + 12, y - 12 + i * 10 + (i > 0 ? 2 : 0), -1);
    }
    public List<String> getTooltipFromItem(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        for (ITextComponent c : stack.func_82840_a(minecraft.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL)) lines.add(c.func_150254_d());
        return lines;
    }
    protected void renderTooltip(ItemStack stack, int x, int y) { renderTooltip(getTooltipFromItem(stack), x, y); }
    public static boolean hasShiftDown() { return InputMappings.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || InputMappings.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT); }
    public static boolean hasControlDown() { return InputMappings.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || InputMappings.isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL); }
}
