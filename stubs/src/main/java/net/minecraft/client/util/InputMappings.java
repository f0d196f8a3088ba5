// Stand-in for Minecraft's client: keyboard/mouse inputs and which keys are held (set by the host or a test).
package net.minecraft.client.util;

import java.util.HashSet;
import java.util.Set;

public class InputMappings {
    private static final Set<Integer> DOWN = new HashSet<>();
    /**
     * Unlike Minecraft, which caches one Input per code, each call builds a new one.
     */
    public enum Type { KEYSYM, SCANCODE, MOUSE; public Input func_197944_a(int code) { return new Input(this, code); } public Input getOrMakeInput(int code) { return func_197944_a(code); } }
    public record Input(Type type, int keyCode) {
        public int getKeyCode() { return keyCode; }
    }
    public static Input func_197954_a(int keyCode, int scanCode) { return keyCode == -1 ? new Input(Type.SCANCODE, scanCode) : new Input(Type.KEYSYM, keyCode); }
    public static boolean isKeyDown(int key) { synchronized (DOWN) { return DOWN.contains(key); } }
    public static void setKeyDown(int key, boolean down) { synchronized (DOWN) { if (down) DOWN.add(key); else DOWN.remove(key); } }
}
