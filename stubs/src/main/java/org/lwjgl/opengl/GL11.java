// Stand-in for LWJGL's OpenGL 1.1 bindings (GL is the device): the constants and calls the mod makes, doing nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_QUADS = 7, GL_LIGHTING = 2896, GL_DEPTH_TEST = 2929;
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glScalef(float x, float y, float z) {}
    public static void glColor4f(float r, float g, float b, float a) {}
}
