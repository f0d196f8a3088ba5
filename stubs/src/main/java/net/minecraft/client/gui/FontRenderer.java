// Stand-in for Minecraft's client: font (6 px a character, formatting codes take none; drawn text is recorded).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public record Drawn(String text, float x, float y, int color, boolean shadow) {}
    public final List<Drawn> drawn = new ArrayList<>();
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int w = 0;
        // Every character counts 6 px here, unlike Minecraft's font, whose glyphs have varying
        // widths.
        for (int i = 0; i < text.length(); i++) { if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++; else w += 6; }
        return w;
    }
    public int getStringWidth(String text) { return func_78256_a(text); }
    public int func_211126_b(String text, float x, float y, int color) { drawn.add(new Drawn(text, x, y, color, false)); return (int) x + func_78256_a(text); }
    public int drawString(String text, float x, float y, int color) { return func_211126_b(text, x, y, color); }
    public int func_175063_a(String text, float x, float y, int color) { drawn.add(new Drawn(text, x, y, color, true)); return (int) x + func_78256_a(text) + 1; }
}
