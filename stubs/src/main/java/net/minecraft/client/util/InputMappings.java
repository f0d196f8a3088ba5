// Stand-in for Minecraft's client: keyboard/mouse inputs and which keys are held (set by the host or a test).
package net.minecraft.client.util;

import java.util.HashSet;
import java.util.Set;

public class InputMappings {
    private static final Set<Integer> DOWN = new HashSet<>();
    public enum Type { KEYSYM, SCANCODE, MOUSE; public Input func_197944_a(int code) { return new Input(this, code); } public Input getOrMakeInput(int code) { return func_197944_a(code); } }
    public record Input(Type type, int keyCode) {
        public Type func_197938_b() { return type; }
        public int func_197937_c() { return keyCode; }
        public int getKeyCode() { return keyCode; }
    }
    public static final Input field_197958_a = new Input(Type.KEYSYM, -1);
    public static Input func_197954_a(int keyCode, int scanCode) { return keyCode == -1 ? new Input(Type.SCANCODE, scanCode) : new Input(Type.KEYSYM, keyCode); }
    public static Input getInputByCode(int keyCode, int scanCode) { return func_197954_a(keyCode, scanCode); }
    public static boolean func_216506_a(long window, int key) { return isKeyDown(key); }
    public static boolean isKeyDown(int key) { synchronized (DOWN) { return DOWN.contains(key); } }
    public static void setKeyDown(int key, boolean down) { synchronized (DOWN) { if (down) DOWN.add(key); else DOWN.remove(key); } }
}
