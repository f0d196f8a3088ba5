// Stand-in for Minecraft's client: the camera.
package net.minecraft.client.renderer;

public class ActiveRenderInfo {
}
