// Stand-in for Minecraft's client: a key binding (held state and queued presses, by input).
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.util.InputMappings;

public class KeyBinding implements Comparable<KeyBinding> {
    private static final Map<InputMappings.Input, List<KeyBinding>> HASH = new HashMap<>();
    private final String description, category;
    private final InputMappings.Input keyCodeDefault;
    private InputMappings.Input keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) { this(description, InputMappings.Type.KEYSYM, keyCode, category); }
    public KeyBinding(String description, InputMappings.Type type, int code, String category) {
        this.description = description; this.category = category;
        keyCode = keyCodeDefault = type.func_197944_a(code);
        HASH.computeIfAbsent(keyCode, k -> new ArrayList<>()).add(this);
    }
    public static void func_197980_a(InputMappings.Input key) { for (KeyBinding k : HASH.getOrDefault(key, List.of())) k.pressTime++; }
    public static void func_197981_a(InputMappings.Input key, boolean held) { for (KeyBinding k : HASH.getOrDefault(key, List.of())) k.pressed = held; }
    public static void setKeyBindState(InputMappings.Input key, boolean held) { func_197981_a(key, held); }
    public boolean func_151470_d() { return pressed; }
    public boolean isKeyDown() { return func_151470_d(); }
    public boolean func_151468_f() { if (pressTime == 0) return false; pressTime--; return true; }
    public boolean isPressed() { return func_151468_f(); }
    public InputMappings.Input getKey() { return keyCode; }
    public InputMappings.Input getDefault() { return keyCodeDefault; }
    /**
     * Categories and descriptions compare as raw strings here; Minecraft ranks categories in a
     * fixed order and compares translated descriptions.
     */
    @Override public int compareTo(KeyBinding o) { int c = category.compareTo(o.category); return c != 0 ? c : description.compareTo(o.description); }
}
