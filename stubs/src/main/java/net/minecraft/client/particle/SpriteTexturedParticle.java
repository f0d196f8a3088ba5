// Stand-in for Minecraft's client: a particle drawn with a sprite (sprite chosen by age; drawing does nothing).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.World;

public abstract class SpriteTexturedParticle extends Particle {
    protected float field_70544_f;
    protected TextureAtlasSprite field_217569_E;
    protected SpriteTexturedParticle(World world, double x, double y, double z) { super(world, x, y, z); field_70544_f = 0.1f * (field_187136_p.nextFloat() * 0.5f + 0.5f) * 2.0f; }
    /**
     * Sets motion to exactly the given speeds; Minecraft's particle constructor adds a random
     * spread.
     */
    protected SpriteTexturedParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { this(world, x, y, z); field_187129_i = xSpeed; field_187130_j = ySpeed; field_187131_k = zSpeed; }
    protected void func_217567_a(TextureAtlasSprite sprite) { field_217569_E = sprite; }
    public void func_217566_b(IAnimatedSprite sprites) { func_217567_a(sprites.func_217591_a(field_70546_d, field_70547_e)); }
    @Override public float getScale() { return field_70544_f; }
}
