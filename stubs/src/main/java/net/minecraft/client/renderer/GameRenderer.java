// Stand-in for Minecraft's client: the game renderer (fog setup does nothing).
package net.minecraft.client.renderer;

public class GameRenderer {
    public void func_191514_d(boolean black) {}
}
