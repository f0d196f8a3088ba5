// Stand-in for Minecraft: AbstractArrowEntity, a fired arrow: flies with gravity, hurts the first entity it meets, sticks in blocks.
package net.minecraft.entity.projectile;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class AbstractArrowEntity extends Entity {
    public enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }
    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    protected boolean inGround;
    public int arrowShake;
    private double damage = 2.0;
    private UUID shootingEntity;
    private int ticksInAir;

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World world) { super(type, world); }
    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, double x, double y, double z, World world) { this(type, world); func_70107_b(x, y, z); }
    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World world) { this(type, shooter.field_70165_t, shooter.field_70163_u + shooter.getEyeHeight() - 0.1, shooter.field_70161_v, world); setShooter(shooter); }
    protected abstract ItemStack func_184550_j();
    protected ItemStack getArrowStack() { return func_184550_j(); }
    public void setShooter(Entity e) { shootingEntity = e == null ? null : e.getUniqueID(); }
    /**
     * Searches only entities within 256 blocks of the arrow's box, so a shooter farther away gives
     * null; Minecraft looks the UUID up in the server world instead.
     */
    public Entity getShooter() { if (shootingEntity == null || field_70170_p == null) return null; for (Entity e : field_70170_p.func_217357_a(Entity.class, getBoundingBox().grow(256))) if (shootingEntity.equals(e.getUniqueID())) return e; return null; }
    public double getDamage() { return damage; }
    public void setDamage(double d) { damage = d; }
    public boolean isInGround() { return inGround; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3d v = new Vec3d(x, y, z).normalize().add(field_70146_Z.nextGaussian() * 0.0075 * inaccuracy, field_70146_Z.nextGaussian() * 0.0075 * inaccuracy, field_70146_Z.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        setMotion(v); float h = (float) Math.sqrt(v.x * v.x + v.z * v.z);
        field_70126_B = field_70177_z = (float) Math.toDegrees(Math.atan2(v.x, v.z)); field_70127_C = field_70125_A = (float) Math.toDegrees(Math.atan2(v.y, h));
    }
    public void shoot(Entity shooter, float pitch, float yaw, float rollOffset, float velocity, float inaccuracy) {
        double r = Math.PI / 180;
        shoot(-Math.sin(yaw * r) * Math.cos(pitch * r), -Math.sin((pitch + rollOffset) * r), Math.cos(yaw * r) * Math.cos(pitch * r), velocity, inaccuracy);
        Vec3d m = shooter.getMotion(); setMotion(getMotion().add(m.x, shooter.onGround ? 0 : m.y, m.z));
    }
    public void func_184547_a(Entity shooter, float pitch, float yaw, float rollOffset, float velocity, float inaccuracy) { shoot(shooter, pitch, yaw, rollOffset, velocity, inaccuracy); }

    @Override protected void func_70088_a() { }
    @Override protected void func_213281_b(CompoundNBT nbt) { nbt.putDouble("damage", damage); nbt.putBoolean("inGround", inGround); nbt.putInt("pickup", field_70251_a.ordinal()); if (shootingEntity != null) nbt.putString("OwnerUUID", shootingEntity.toString()); }
    @Override protected void func_70037_a(CompoundNBT nbt) { damage = nbt.getDouble("damage"); inGround = nbt.getBoolean("inGround"); field_70251_a = PickupStatus.values()[nbt.getInt("pickup")]; if (nbt.contains("OwnerUUID")) shootingEntity = UUID.fromString(nbt.getString("OwnerUUID")); }
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        // Once stuck, the arrow never ticks again in this stub, while Minecraft keeps ticking it,
        // lets it fall if its block goes away and despawns it after a while.
        if (inGround || field_70170_p == null) return;
        ticksInAir++;
        // The shooter can never be hit here; Minecraft's filter lets an arrow hit its own shooter
        // once it has been five ticks in the air.
        RayTraceResult hit = ProjectileHelper.func_221267_a(this, getBoundingBox().expand(getMotion()).grow(1.0), e -> !e.isSpectator() && e.isAlive() && e.canBeCollidedWith() && !e.getUniqueID().equals(shootingEntity), RayTraceContext.BlockMode.COLLIDER, true);
        if (hit.getType() == RayTraceResult.Type.ENTITY) { onEntityHit(((EntityRayTraceResult) hit).getEntity()); return; }
        if (hit.getType() == RayTraceResult.Type.BLOCK) { Vec3d at = hit.getHitVec(); func_70107_b(at.x, at.y, at.z); setMotion(Vec3d.ZERO); inGround = true; arrowShake = 7; return; }
        move(getMotion());
        Vec3d m = getMotion().scale(isInWater() ? 0.6 : 0.99); setMotion(m.x, m.y - 0.05, m.z);
    }
    protected void onEntityHit(Entity target) {
        Entity shooter = getShooter();
        int dmg = (int) Math.ceil(Math.max(getMotion().length() * damage, 0));
        IndirectEntityDamageSource src = new IndirectEntityDamageSource("arrow", this, shooter == null ? this : shooter); src.setProjectile();
        if (target.func_70097_a(src, dmg)) remove(); else setMotion(getMotion().scale(-0.1));
    }
}
