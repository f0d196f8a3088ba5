// Stand-in for Minecraft's client: the camera.
package net.minecraft.client.renderer;

import net.minecraft.entity.Entity;

public class ActiveRenderInfo {
    public Entity field_216791_c;
    public Entity func_216773_g() { return field_216791_c; }
}
