// Stand-in for Minecraft's client: a particle (position, motion, age, colour; moves and expires on tick).
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.world.World;

public abstract class Particle {
    public static double field_70556_an, field_70554_ao, field_70555_ap;
    protected final World field_187122_b;
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected boolean field_187132_l;
    protected boolean field_190017_n = true;
    protected boolean field_187133_m;
    protected float field_187134_n = 0.6f, field_187135_o = 1.8f;
    protected final Random field_187136_p = new Random();
    protected int field_70546_d, field_70547_e;
    protected float field_70545_g;
    protected float field_70552_h = 1f, field_70553_i = 1f, field_70551_j = 1f, field_82339_as = 1f;
    protected float field_190014_F, field_190015_G;

    protected Particle(World world, double x, double y, double z) {
        field_187122_b = world;
        func_187109_b(x, y, z);
        field_187123_c = x; field_187124_d = y; field_187125_e = z;
        field_70547_e = (int) (4.0f / (field_187136_p.nextFloat() * 0.9f + 0.1f));
    }
    public Particle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(world, x, y, z);
        // Speeds are kept as given here; Minecraft's particle adds a random spread to them and
        // lifts the vertical one.
        field_187129_i = xSpeed; field_187130_j = ySpeed; field_187131_k = zSpeed;
    }
    public void func_187109_b(double x, double y, double z) { field_187126_f = x; field_187127_g = y; field_187128_h = z; }
    public void func_70538_b(float r, float g, float b) { field_70552_h = r; field_70553_i = g; field_70551_j = b; }
    protected void func_187115_a(float width, float height) { field_187134_n = width; field_187135_o = height; }
    public void func_187112_i() { field_187133_m = true; }
    public boolean func_187113_k() { return !field_187133_m; }
    /**
     * Moves by plain addition here, with no collision against the world as in Minecraft.
     */
    public void func_187110_a(double x, double y, double z) { func_187109_b(field_187126_f + x, field_187127_g + y, field_187128_h + z); }
    public void func_189213_a() {
        field_187123_c = field_187126_f; field_187124_d = field_187127_g; field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) { func_187112_i(); return; }
        field_187130_j -= 0.04 * field_70545_g;
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
        // No ground friction is applied here, unlike Minecraft, which slows sideways motion
        // further while on the ground.
        field_187129_i *= 0.98; field_187130_j *= 0.98; field_187131_k *= 0.98;
    }
    public void func_180434_a(BufferBuilder buffer, ActiveRenderInfo info, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {}
    public abstract IParticleRenderType func_217558_b();
    public double getPosX() { return field_187126_f; }
    public double getPosY() { return field_187127_g; }
    public double getPosZ() { return field_187128_h; }
    public int getAge() { return field_70546_d; }
    public float getScale() { return 1f; }
    public float[] getColor() { return new float[]{field_70552_h, field_70553_i, field_70551_j, field_82339_as}; }
}
