// Stand-in for Minecraft: Style, the colour and flags of a text component.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color; private boolean bold, italic, underlined, strikethrough, obfuscated;
    /**
     * No parent style here, so an unset colour gives null, while Minecraft falls back to the
     * parent style's colour.
     */
    public TextFormatting getColor() { return color; }
    public Style setColor(TextFormatting c) { color = c; return this; }
    public Style setBold(boolean b) { bold = b; return this; }
    public Style setItalic(boolean b) { italic = b; return this; }
    public Style setUnderlined(boolean b) { underlined = b; return this; }
    public Style setStrikethrough(boolean b) { strikethrough = b; return this; }
    public Style setObfuscated(boolean b) { obfuscated = b; return this; }
    public boolean isEmpty() { return color == null && !bold && !italic && !underlined && !strikethrough && !obfuscated; }
    public Style apply(TextFormatting f) { switch (f) { case BOLD -> bold = true; case ITALIC -> italic = true; case UNDERLINE -> underlined = true; case STRIKETHROUGH -> strikethrough = true; case OBFUSCATED -> obfuscated = true; case RESET -> { color = null; bold = italic = underlined = strikethrough = obfuscated = false; } default -> color = f; } return this; }
    public String getFormattingCode() { if (isEmpty()) return ""; StringBuilder b = new StringBuilder(); if (color != null) b.append(color); if (bold) b.append(TextFormatting.BOLD); if (italic) b.append(TextFormatting.ITALIC); if (underlined) b.append(TextFormatting.UNDERLINE); if (obfuscated) b.append(TextFormatting.OBFUSCATED); if (strikethrough) b.append(TextFormatting.STRIKETHROUGH); return b.toString(); }
    public Style createDeepCopy() { Style s = new Style(); s.color = color; s.bold = bold; s.italic = italic; s.underlined = underlined; s.strikethrough = strikethrough; s.obfuscated = obfuscated; return s; }
}
