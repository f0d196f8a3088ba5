// Stand-in for Minecraft's client: a texture with a GL id (no GL).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.TextureUtil;

public abstract class Texture implements ITextureObject {
    protected int field_110553_a = -1;
    public int func_110552_b() { if (field_110553_a == -1) field_110553_a = TextureUtil.func_110996_a(); return field_110553_a; }
}
