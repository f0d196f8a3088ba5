// Stand-in for Minecraft's client: texture uploads (do nothing).
package com.mojang.blaze3d.platform;

public class TextureUtil {
    private static int nextId = 1;
    public static synchronized int func_110996_a() { return nextId++; }
    public static void prepareImage(int id, int width, int height) {}
}
