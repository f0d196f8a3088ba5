// Stand-in for Minecraft: MathHelper, small numeric helpers.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * This returns the exact Math.sin, while Minecraft reads a lookup table, so its results are
     * slightly coarser.
     */
    public static float sin(float f) { return (float) Math.sin(f); }
    public static float cos(float f) { return (float) Math.cos(f); }
    public static float func_76126_a(float f) { return sin(f); }
    public static float func_76134_b(float f) { return cos(f); }
    public static float sqrt(float f) { return (float) Math.sqrt(f); }
    public static int floor(double d) { return (int) Math.floor(d); }
    public static int ceil(double d) { return (int) Math.ceil(d); }
    public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static double clamp(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
    public static int clamp(int v, int lo, int hi) { return v < lo ? lo : Math.min(v, hi); }
    public static float func_76131_a(float v, float lo, float hi) { return clamp(v, lo, hi); }
    /**
     * This returns the exact Math.atan2, while Minecraft uses a table-based approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static double func_181159_b(double y, double x) { return atan2(y, x); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static float func_219799_g(float t, float a, float b) { return lerp(t, a, b); }
    public static double func_219803_d(double t, double a, double b) { return lerp(t, a, b); }
}
