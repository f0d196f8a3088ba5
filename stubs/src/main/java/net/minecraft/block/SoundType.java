// Stand-in for Minecraft: SoundType, the sounds a block makes (volume and pitch only).
package net.minecraft.block;

public class SoundType {
    public final float volume, pitch;
    /**
     * Takes only volume and pitch; Minecraft's constructor also takes the break, step, place, hit
     * and fall sounds, which this stub lacks.
     */
    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }
    public static final SoundType WOOD = new SoundType(1f, 1f), field_185848_a = WOOD;
    public static final SoundType PLANT = new SoundType(1f, 1f), field_185850_c = PLANT;
    public static final SoundType STONE = new SoundType(1f, 1f), field_185851_d = STONE;
    public static final SoundType METAL = new SoundType(1f, 1.5f), field_185852_e = METAL;
    public static final SoundType GROUND = new SoundType(1f, 1f), field_185849_b = GROUND;
    public static final SoundType CLOTH = new SoundType(1f, 1f);
    public static final SoundType GLASS = new SoundType(1f, 1f);
    public static final SoundType SAND = new SoundType(1f, 1f);
    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
}
