// Stand-in for Minecraft's client: base of GUI elements (blit draws nothing; fills are recorded).
package net.minecraft.client.gui;

public abstract class AbstractGui {
    protected int blitOffset;
    public record Fill(int left, int top, int right, int bottom, int color) {}
    /**
     * A static list shared by every GUI element, so it keeps growing until a caller clears it.
     */
    public static final java.util.List<Fill> fills = new java.util.ArrayList<>();
    public static void fill(int left, int top, int right, int bottom, int color) { fills.add(new Fill(left, top, right, bottom, color)); }
    public static void blit(int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {}
    public static void blit(int x, int y, int blitOffset, float u, float v, int width, int height, int texHeight, int texWidth) {}
    public void blit(int x, int y, int u, int v, int width, int height) {}
    /**
     * Draws and records nothing, unlike fill.
     */
    protected void fillGradient(int left, int top, int right, int bottom, int colorStart, int colorEnd) {}
    public void drawCenteredString(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, x - font.func_78256_a(text) / 2, y, color); }
    public void drawString(FontRenderer font, String text, int x, int y, int color) { font.func_175063_a(text, x, y, color); }
    public int getBlitOffset() { return blitOffset; }
    public void setBlitOffset(int offset) { blitOffset = offset; }
}
