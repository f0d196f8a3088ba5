// Stand-in for Minecraft's client: translation of keys (the translations table starts empty; a missing key stays as is).
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    public static final Map<String, String> translations = new HashMap<>();
    public static String func_135052_a(String key, Object... args) {
        String t = translations.get(key);
        if (t == null) return key;
        try { return String.format(t, args); } catch (RuntimeException e) { return "Format error: " + t; }
    }
    public static String format(String key, Object... args) { return func_135052_a(key, args); }
}
