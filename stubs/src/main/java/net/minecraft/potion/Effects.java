// Stand-in for Minecraft: Effects, the vanilla potion effects the mod names.
package net.minecraft.potion;

public class Effects {
    public static final Effect SPEED = reg("speed", EffectType.BENEFICIAL, 8171462), field_76424_c = SPEED;
    public static final Effect JUMP_BOOST = reg("jump_boost", EffectType.BENEFICIAL, 2293580), field_76430_j = JUMP_BOOST;
    private static Effect reg(String name, EffectType t, int color) { Effect e = new Effect(t, color); e.setRegistryName("minecraft", name); return e; }
}
