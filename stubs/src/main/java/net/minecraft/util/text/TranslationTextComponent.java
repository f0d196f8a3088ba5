// Stand-in for Minecraft: TranslationTextComponent, a translation key with arguments (translated from TRANSLATIONS, else the key is the pattern).
package net.minecraft.util.text;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationTextComponent extends TextComponent {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private final String key; private final Object[] formatArgs;
    public TranslationTextComponent(String key, Object... args) { this.key = key; this.formatArgs = args; }
    public String getKey() { return key; }
    public Object[] getFormatArgs() { return formatArgs; }
    /**
     * Component arguments are flattened to plain strings here; Minecraft keeps them as styled
     * child components.
     */
    private static String str(Object o) { return o instanceof ITextComponent c ? c.getString() : String.valueOf(o); }
    @Override public String getUnformattedComponentText() {
        String pattern = TRANSLATIONS.getOrDefault(key, key); Matcher m = ARG.matcher(pattern); StringBuilder b = new StringBuilder(); int next = 0, last = 0;
        while (m.find()) { b.append(pattern, last, m.start()); last = m.end(); if (m.group(2).equals("%")) { b.append('%'); continue; } int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++; b.append(i >= 0 && i < formatArgs.length ? str(formatArgs[i]) : m.group()); }
        return b.append(pattern.substring(last)).toString();
    }
    @Override public ITextComponent shallowCopy() { return new TranslationTextComponent(key, formatArgs); }
    /**
     * Ignores style, unlike Minecraft, whose equality also compares styles.
     */
    @Override public boolean equals(Object o) { return o instanceof TranslationTextComponent t && t.key.equals(key) && Arrays.equals(t.formatArgs, formatArgs) && t.siblings.equals(siblings); }
    @Override public int hashCode() { return key.hashCode() * 31 + Arrays.hashCode(formatArgs); }
}
