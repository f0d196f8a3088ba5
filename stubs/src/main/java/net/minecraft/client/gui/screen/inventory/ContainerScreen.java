// Stand-in for Minecraft's client: a screen over a container (layout, hovered slot, slot clicks).
package net.minecraft.client.gui.screen.inventory;

import net.minecraft.client.gui.IHasContainer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;
import org.lwjgl.glfw.GLFW;

public abstract class ContainerScreen<T extends Container> extends Screen implements IHasContainer<T> {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected final T field_147002_h;
    protected final PlayerInventory field_213127_e;
    protected int field_147003_i;
    protected int field_147009_r;
    protected Slot field_147006_u;

    public ContainerScreen(T container, PlayerInventory inv, ITextComponent title) { super(title); field_147002_h = container; field_213127_e = inv; }
    public T func_212873_a_() { return field_147002_h; }
    public T getContainer() { return field_147002_h; }
    public int getGuiLeft() { return field_147003_i; }
    public int getGuiTop() { return field_147009_r; }
    @Override protected void init() { super.init(); field_147003_i = (width - field_146999_f) / 2; field_147009_r = (height - field_147000_g) / 2; }

    /**
     * Slots and their items are not drawn here, unlike Minecraft; only the hovered slot is found.
     */
    @Override public void render(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.render(mouseX, mouseY, partialTicks);
        field_147006_u = func_195360_a(mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {}
    protected void func_146979_b(int mouseX, int mouseY) {}
    protected void func_191948_b(int mouseX, int mouseY) {
        if (field_213127_e.func_70445_o().func_190926_b() && field_147006_u != null && field_147006_u.func_75216_d()) renderTooltip(field_147006_u.func_75211_c(), mouseX, mouseY);
    }
    protected boolean func_146978_c(int x, int y, int w, int h, double mouseX, double mouseY) {
        mouseX -= field_147003_i; mouseY -= field_147009_r;
        return mouseX >= x - 1 && mouseX < x + w + 1 && mouseY >= y - 1 && mouseY < y + h + 1;
    }
    private Slot func_195360_a(double mouseX, double mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) if (slot.func_111238_b() && func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) return slot;
        return null;
    }
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = func_195360_a(mouseX, mouseY);
        boolean outside = mouseX < field_147003_i || mouseY < field_147009_r || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
        int id = slot != null ? slot.field_75222_d : outside ? -999 : -1;
        if (id == -1) return false;
        // Only plain and shift clicks are told apart here; Minecraft's drags, double clicks and
        // middle-click cloning are missing.
        func_184098_a(slot, id, button, slot != null && hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }
    protected void func_184098_a(Slot slot, int slotId, int button, ClickType type) {
        minecraft.field_71442_b.func_187098_a(field_147002_h.field_75152_c, slotId, button, type, minecraft.field_71439_g);
    }
    @Override public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (super.keyPressed(key, scanCode, modifiers)) return true;
        // Fixed keys E, Q and 1 to 9 are used here, whereas Minecraft reads the inventory, drop
        // and hotbar key bindings.
        if (key == GLFW.GLFW_KEY_E) { onClose(); return true; }
        if (field_147006_u == null) return false;
        if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_9) { func_184098_a(field_147006_u, field_147006_u.field_75222_d, key - GLFW.GLFW_KEY_1, ClickType.SWAP); return true; }
        if (key == GLFW.GLFW_KEY_Q) { func_184098_a(field_147006_u, field_147006_u.field_75222_d, hasControlDown() ? 1 : 0, ClickType.THROW); return true; }
        return false;
    }
    @Override public void removed() {
        if (minecraft.field_71439_g == null) return;
        field_147002_h.func_75134_a(minecraft.field_71439_g);
        if (minecraft.field_71439_g.field_71070_bA == field_147002_h) minecraft.field_71439_g.field_71070_bA = minecraft.field_71439_g.field_71069_bz;
    }
}
