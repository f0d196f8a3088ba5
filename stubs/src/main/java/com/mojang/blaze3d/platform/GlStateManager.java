// Stand-in for Minecraft's client: GL state calls (drawing does nothing; the current colour is kept).
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static final float[] color = {1f, 1f, 1f, 1f};
    /**
     * These factor enums, like DestFactor below, carry no OpenGL constant, unlike Minecraft's.
     */
    public enum SourceFactor { CONSTANT_ALPHA, CONSTANT_COLOR, DST_ALPHA, DST_COLOR, ONE, ONE_MINUS_CONSTANT_ALPHA, ONE_MINUS_CONSTANT_COLOR, ONE_MINUS_DST_ALPHA, ONE_MINUS_DST_COLOR, ONE_MINUS_SRC_ALPHA, ONE_MINUS_SRC_COLOR, SRC_ALPHA, SRC_ALPHA_SATURATE, SRC_COLOR, ZERO }
    public enum DestFactor { CONSTANT_ALPHA, CONSTANT_COLOR, DST_ALPHA, DST_COLOR, ONE, ONE_MINUS_CONSTANT_ALPHA, ONE_MINUS_CONSTANT_COLOR, ONE_MINUS_DST_ALPHA, ONE_MINUS_DST_COLOR, ONE_MINUS_SRC_ALPHA, ONE_MINUS_SRC_COLOR, SRC_ALPHA, SRC_COLOR, ZERO }
    /**
     * Only stores the colour; Minecraft's GlStateManager also passes a changed colour to OpenGL.
     */
    public static void color4f(float r, float g, float b, float a) { color[0] = r; color[1] = g; color[2] = b; color[3] = a; }
    public static void color3f(float r, float g, float b) { color4f(r, g, b, 1f); }
    public static void pushMatrix() {}
    public static void popMatrix() {}
    public static void translatef(float x, float y, float z) {}
    public static void translated(double x, double y, double z) {}
    public static void rotatef(float a, float x, float y, float z) {}
    public static void scalef(float x, float y, float z) {}
    public static void normal3f(float x, float y, float z) {}
    public static void matrixMode(int mode) {}
    public static void loadIdentity() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void blendFunc(SourceFactor s, DestFactor d) {}
    public static void blendFuncSeparate(SourceFactor s, DestFactor d, SourceFactor sa, DestFactor da) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean flag) {}
    public static void depthFunc(int func) {}
    public static void enableLighting() {}
    public static void disableLighting() {}
    public static void enableTexture() {}
    public static void disableTexture() {}
    public static void colorMask(boolean r, boolean g, boolean b, boolean a) {}
}
