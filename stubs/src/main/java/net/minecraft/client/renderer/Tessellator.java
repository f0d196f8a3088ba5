// Stand-in for Minecraft's client: the tessellator (drawing does nothing).
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    public static Tessellator func_178181_a() { return INSTANCE; }
    public static Tessellator getInstance() { return INSTANCE; }
    public BufferBuilder func_178180_c() { return buffer; }
    /**
     * Finishes the buffer but draws nothing, unlike Minecraft.
     */
    public void func_78381_a() { buffer.func_178977_d(); }
}
