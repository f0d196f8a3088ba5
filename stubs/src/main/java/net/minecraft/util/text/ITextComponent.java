// Stand-in for Minecraft: ITextComponent, a piece of chat/UI text with siblings and a style.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent {
    String getUnformattedComponentText();
    List<ITextComponent> getSiblings();
    Style getStyle();
    ITextComponent setStyle(Style s);
    ITextComponent shallowCopy();
    ITextComponent appendSibling(ITextComponent c);
    default ITextComponent appendText(String s) { return appendSibling(new StringTextComponent(s)); }
    default ITextComponent func_150257_a(ITextComponent c) { return appendSibling(c); }
    default ITextComponent func_150258_a(String s) { return appendText(s); }
    default ITextComponent applyTextStyle(TextFormatting f) { getStyle().apply(f); return this; }
    default ITextComponent applyTextStyles(TextFormatting... fs) { for (TextFormatting f : fs) applyTextStyle(f); return this; }
    default ITextComponent func_211708_a(TextFormatting f) { return applyTextStyle(f); }
    default ITextComponent func_211709_a(TextFormatting... fs) { return applyTextStyles(fs); }
    default String getString() { StringBuilder b = new StringBuilder(getUnformattedComponentText()); for (ITextComponent s : getSiblings()) b.append(s.getString()); return b.toString(); }
    /**
     * Emits each part's own style code, text and a reset, even for empty text; Minecraft skips
     * empty parts, emits codes only on change, and siblings inherit style.
     */
    default String getFormattedText() { String code = getStyle().getFormattingCode(); StringBuilder b = new StringBuilder(code).append(getUnformattedComponentText()); if (!code.isEmpty()) b.append(TextFormatting.RESET); for (ITextComponent s : getSiblings()) b.append(s.getFormattedText()); return b.toString(); }
    default String func_150254_d() { return getFormattedText(); }
    default String func_150261_e() { return getUnformattedComponentText(); }
    default ITextComponent deepCopy() { ITextComponent c = shallowCopy(); c.setStyle(getStyle().createDeepCopy()); for (ITextComponent s : getSiblings()) c.appendSibling(s.deepCopy()); return c; }
}
