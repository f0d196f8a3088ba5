// Stand-in for Minecraft's client: lighting setup for item drawing (does nothing).
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74518_a() {}
    public static void func_74520_c() {}
}
