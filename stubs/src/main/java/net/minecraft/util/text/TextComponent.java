// Stand-in for Minecraft: TextComponent, the shared base of text components.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponent implements ITextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();
    private Style style;
    @Override public List<ITextComponent> getSiblings() { return siblings; }
    @Override public Style getStyle() { if (style == null) style = new Style(); return style; }
    @Override public ITextComponent setStyle(Style s) { style = s; return this; }
    /**
     * Links no parent style, unlike Minecraft, so siblings inherit no formatting.
     */
    @Override public ITextComponent appendSibling(ITextComponent c) { siblings.add(c); return this; }
    @Override public String toString() { return getString(); }
}
