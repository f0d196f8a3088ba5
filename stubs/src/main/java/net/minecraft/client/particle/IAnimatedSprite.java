// Stand-in for Minecraft's client: the sprite set of a particle type.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IAnimatedSprite {
    TextureAtlasSprite func_217591_a(int age, int maxAge);
    TextureAtlasSprite func_217590_a(Random rand);
}
