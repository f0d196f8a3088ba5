// Stand-in for Minecraft: DamageSource, the kind and origin of damage.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {
    /**
     * Minecraft marks inFire as fire damage and generic and fall as bypassing armour; this stub
     * keeps neither flag.
     */
    public static final DamageSource field_76372_a = new DamageSource("inFire");
    public static final DamageSource GENERIC = new DamageSource("generic");
    public static final DamageSource FALL = new DamageSource("fall");
    public final String damageType;
    private boolean projectile, magic;
    public DamageSource(String damageType) { this.damageType = damageType; }
    public static DamageSource causePlayerDamage(PlayerEntity player) { return new EntityDamageSource("player", player); }
    public String getDamageType() { return damageType; }
    public boolean isProjectile() { return projectile; }
    public boolean isMagicDamage() { return magic; }
    public DamageSource setProjectile() { projectile = true; return this; }
    public DamageSource setMagicDamage() { magic = true; return this; }
    public DamageSource func_76349_b() { return setProjectile(); }
    public DamageSource func_82726_p() { return setMagicDamage(); }
    public Entity getTrueSource() { return null; }
    public Entity getImmediateSource() { return getTrueSource(); }
    public Entity func_76346_g() { return getTrueSource(); }
}
