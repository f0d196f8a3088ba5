// Stand-in for Minecraft's client: how a particle is drawn (a named kind; drawing does nothing).
package net.minecraft.client.particle;

public interface IParticleRenderType {
    IParticleRenderType field_217601_a = () -> "TERRAIN_SHEET";
    IParticleRenderType field_217602_b = () -> "PARTICLE_SHEET_OPAQUE";
    IParticleRenderType field_217603_c = () -> "PARTICLE_SHEET_TRANSLUCENT";
    IParticleRenderType field_217604_d = () -> "PARTICLE_SHEET_LIT";
    IParticleRenderType field_217605_e = () -> "CUSTOM";
    IParticleRenderType field_217606_f = () -> "NO_RENDER";
    String name();
}
