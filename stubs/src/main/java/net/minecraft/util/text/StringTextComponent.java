// Stand-in for Minecraft: StringTextComponent, literal text.
package net.minecraft.util.text;

public class StringTextComponent extends TextComponent {
    private final String text;
    public StringTextComponent(String text) { this.text = text; }
    public String getText() { return text; }
    @Override public String getUnformattedComponentText() { return text; }
    @Override public ITextComponent shallowCopy() { return new StringTextComponent(text); }
    /**
     * Ignores style, unlike Minecraft, whose equality also compares styles.
     */
    @Override public boolean equals(Object o) { return o instanceof StringTextComponent s && s.text.equals(text) && s.siblings.equals(siblings); }
    @Override public int hashCode() { return text.hashCode() * 31 + siblings.hashCode(); }
}
