// Stand-in for Minecraft's client: particle factories by type, live particles, their ticking and drawing.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ParticleManager {
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public World world;

    @FunctionalInterface
    public interface IParticleMetaFactory<T extends IParticleData> { IParticleFactory<T> create(IAnimatedSprite sprites); }

    private static final class SpriteSet implements IAnimatedSprite {
        private final TextureAtlasSprite sprite;
        SpriteSet(ResourceLocation name) { sprite = new TextureAtlasSprite(name); }
        /**
         * Each type gets one fixed sprite here, whatever the age or random source, whereas
         * Minecraft's sets come from the particle atlas.
         */
        public TextureAtlasSprite func_217591_a(int age, int maxAge) { return sprite; }
        public TextureAtlasSprite func_217590_a(Random rand) { return sprite; }
    }

    public <T extends IParticleData> void func_215234_a(ParticleType<T> type, IParticleMetaFactory<T> meta) {
        factories.put(type, meta.create(new SpriteSet(type.getRegistryName())));
    }
    public <T extends IParticleData> void registerFactory(ParticleType<T> type, IParticleMetaFactory<T> meta) { func_215234_a(type, meta); }

    @SuppressWarnings("unchecked")
    public <T extends IParticleData> Particle func_199280_a(T data, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        IParticleFactory<T> factory = (IParticleFactory<T>) factories.get(data.func_197554_b());
        if (factory == null) return null;
        Particle p = factory.func_199234_a(data, world, x, y, z, xSpeed, ySpeed, zSpeed);
        // Added to the live list at once here, whereas Minecraft queues new particles until the
        // next tick.
        if (p != null) particles.add(p);
        return p;
    }
    public <T extends IParticleData> Particle func_199280_a(T data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { return func_199280_a(data, world, x, y, z, xSpeed, ySpeed, zSpeed); }
    public void func_78868_a(Particle p) { particles.add(p); }
    public void func_78868_a() { particles.forEach(Particle::func_189213_a); particles.removeIf(p -> !p.func_187113_k()); }
    public void tick() { func_78868_a(); }
    public void func_215233_a(net.minecraft.client.renderer.ActiveRenderInfo info, float partialTicks) { for (Particle p : new ArrayList<>(particles)) p.func_180434_a(net.minecraft.client.renderer.Tessellator.func_178181_a().func_178180_c(), info, partialTicks, 0f, 0f, 0f, 0f, 0f); }
}
