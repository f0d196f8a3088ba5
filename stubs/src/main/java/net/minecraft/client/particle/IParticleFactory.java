// Stand-in for Minecraft's client: makes a particle for particle data.
package net.minecraft.client.particle;

import net.minecraft.particles.IParticleData;
import net.minecraft.world.World;

public interface IParticleFactory<T extends IParticleData> {
    Particle func_199234_a(T type, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
    default Particle makeParticle(T type, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { return func_199234_a(type, world, x, y, z, xSpeed, ySpeed, zSpeed); }
}
