// Stand-in for Minecraft's client: a vertex buffer (counts vertices; nothing is drawn).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    public int vertexCount, mode;
    public VertexFormat format;
    public void func_181668_a(int mode, VertexFormat format) { this.mode = mode; this.format = format; vertexCount = 0; }
    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }
    public void func_181675_d() { vertexCount++; }
    public void func_178977_d() { format = null; }
}
