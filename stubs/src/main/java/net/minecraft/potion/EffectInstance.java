// Stand-in for Minecraft: EffectInstance, an active potion effect with duration and amplifier.
package net.minecraft.potion;

public class EffectInstance {
    private final Effect potion; private int duration; private final int amplifier;
    public EffectInstance(Effect potion) { this(potion, 0, 0); }
    public EffectInstance(Effect potion, int duration) { this(potion, duration, 0); }
    public EffectInstance(Effect potion, int duration, int amplifier) { this.potion = potion; this.duration = duration; this.amplifier = amplifier; }
    public Effect getPotion() { return potion; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    /**
     * This only counts down, while Minecraft's tick also applies the effect to its entity.
     */
    public boolean tick() { return --duration > 0; }
    @Override public String toString() { return potion + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
