// Stand-in for Minecraft's client: a vertex buffer (counts vertices; nothing is drawn).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    public int vertexCount, mode;
    public VertexFormat format;
    public void func_181668_a(int mode, VertexFormat format) { this.mode = mode; this.format = format; vertexCount = 0; }
    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }
    public BufferBuilder func_187315_a(double u, double v) { return this; }
    public BufferBuilder func_181666_a(float r, float g, float b, float a) { return this; }
    public BufferBuilder func_181669_b(int r, int g, int b, int a) { return this; }
    public BufferBuilder func_187314_a(int sky, int block) { return this; }
    public BufferBuilder func_181663_c(float x, float y, float z) { return this; }
    public void func_181675_d() { vertexCount++; }
    public void func_178977_d() { format = null; }
}
