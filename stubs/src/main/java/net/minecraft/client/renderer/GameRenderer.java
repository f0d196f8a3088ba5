// Stand-in for Minecraft's client: the game renderer (fog setup does nothing).
package net.minecraft.client.renderer;

public class GameRenderer {
    public final ActiveRenderInfo field_215317_L = new ActiveRenderInfo();
    public ActiveRenderInfo func_215316_n() { return field_215317_L; }
    public void func_191514_d(boolean black) {}
}
