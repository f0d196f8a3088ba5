// Stand-in for Minecraft: SoundEvents, the vanilla sounds the mod plays.
package net.minecraft.util;

public class SoundEvents {
    /**
     * Names the sound but, unlike Minecraft, registers it nowhere.
     */
    private static SoundEvent s(String n) { ResourceLocation r = new ResourceLocation(n); return new SoundEvent(r).setRegistryName(r); }
    public static final SoundEvent field_187596_cD = s("entity.player.attack.nodamage");
    public static final SoundEvent field_187802_ec = s("entity.player.levelup");
    public static final SoundEvent field_187615_H = s("item.bottle.fill");
    public static final SoundEvent field_187693_cj = s("item.hoe.till");
    public static final SoundEvent field_187737_v = s("entity.arrow.shoot");
    public static final SoundEvent field_187754_de = s("entity.lightning_bolt.thunder");
    public static final SoundEvent field_187689_f = s("block.anvil.land");
}
