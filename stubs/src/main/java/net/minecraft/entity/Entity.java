// Stand-in for Minecraft: Entity, anything with a position in a world.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;
import net.minecraft.block.Blocks;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;

public abstract class Entity {
    private static int nextEntityId;
    private int entityId = ++nextEntityId;
    private final EntityType<?> type;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public float field_70140_Q, field_70141_P;
    public boolean onGround, field_70171_ac, removed;
    public int field_70173_aa;
    public DimensionType field_71093_bK;
    protected final Random field_70146_Z = new Random();
    protected UUID entityUniqueID;
    private Vec3d motion = Vec3d.ZERO;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    private boolean sneaking, sprinting, invisible;
    private ITextComponent customName;
    private CompoundNBT persistentData;

    public Entity(EntityType<?> type, World world) {
        this.type = type; this.field_70170_p = world;
        if (world != null) field_70146_Z.setSeed(world.field_73012_v.nextLong());
        entityUniqueID = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(CompoundNBT compound);
    protected abstract void func_213281_b(CompoundNBT compound);
    public abstract IPacket<?> func_213297_N();

    public int getEntityId() { return entityId; }
    public int func_145782_y() { return entityId; }
    public void setEntityId(int id) { entityId = id; }
    public EntityType<?> getType() { return type; }
    public EntityType<?> func_200600_R() { return type; }
    public World getWorld() { return field_70170_p; }
    public void setWorld(World w) { field_70170_p = w; }
    public UUID getUniqueID() { return entityUniqueID; }
    public UUID func_110124_au() { return getUniqueID(); }
    public void setUniqueId(UUID id) { entityUniqueID = id; }
    public CompoundNBT getPersistentData() { if (persistentData == null) persistentData = new CompoundNBT(); return persistentData; }

    public double getPosX() { return field_70165_t; }
    public double getPosY() { return field_70163_u; }
    public double getPosZ() { return field_70161_v; }
    public double getPrevPosX() { return field_70169_q; }
    public double getPrevPosY() { return field_70167_r; }
    public double getPrevPosZ() { return field_70166_s; }
    public float getRotationYaw() { return field_70177_z; }
    public float getRotationPitch() { return field_70125_A; }
    public Random getRand() { return field_70146_Z; }
    public Vec3d getPositionVec() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }
    public BlockPos getPosition() { return new BlockPos(field_70165_t, field_70163_u, field_70161_v); }
    public BlockPos func_180425_c() { return getPosition(); }
    public void setPosition(double x, double y, double z) { func_70107_b(x, y, z); }
    public void setPositionAndUpdate(double x, double y, double z) { setLocationAndAngles(x, y, z, field_70177_z, field_70125_A); }
    public void func_70634_a(double x, double y, double z) { setPositionAndUpdate(x, y, z); }
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; float w = getWidth() / 2f; boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + getHeight(), z + w); }
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) { field_70169_q = field_70142_S = x; field_70167_r = field_70137_T = y; field_70166_s = field_70136_U = z; field_70177_z = field_70126_B = yaw; field_70125_A = field_70127_C = pitch; func_70107_b(x, y, z); }
    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) { setPositionAndRotation(x, y, z, yaw, pitch); }
    public Vec3d getMotion() { return motion; }
    public Vec3d func_213322_ci() { return motion; }
    public void setMotion(Vec3d v) { motion = v; }
    public void setMotion(double x, double y, double z) { setMotion(new Vec3d(x, y, z)); }
    public void func_213293_j(double x, double y, double z) { setMotion(x, y, z); }
    /**
     * Shifts the position by the vector with no collision at all, unlike Minecraft's move, which
     * takes a mover type and clips the motion against blocks and entities.
     */
    public void move(Vec3d by) { func_70107_b(field_70165_t + by.x, field_70163_u + by.y, field_70161_v + by.z); }
    protected static double horizontalMag(Vec3d v) { return v.x * v.x + v.z * v.z; }
    protected static double func_213296_b(Vec3d v) { return horizontalMag(v); }
    public AxisAlignedBB getBoundingBox() { return boundingBox; }
    public AxisAlignedBB func_174813_aQ() { return boundingBox; }
    public void setBoundingBox(AxisAlignedBB b) { boundingBox = b; }
    public float getWidth() { return type == null ? 0.6f : type.getWidth(); }
    public float getHeight() { return type == null ? 1.8f : type.getHeight(); }
    public float func_213302_cg() { return getHeight(); }
    public float getEyeHeight() { return getHeight() * 0.85f; }
    public float func_70047_e() { return getEyeHeight(); }
    public double getDistanceSq(double x, double y, double z) { double a = field_70165_t - x, b = field_70163_u - y, c = field_70161_v - z; return a * a + b * b + c * c; }
    public double func_70092_e(double x, double y, double z) { return getDistanceSq(x, y, z); }
    public double getDistanceSq(Entity e) { return getDistanceSq(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
    public float getDistance(Entity e) { return (float) Math.sqrt(getDistanceSq(e)); }
    public float func_70032_d(Entity e) { return getDistance(e); }

    public boolean isSneaking() { return sneaking; }
    public boolean func_70093_af() { return isSneaking(); }
    public void setSneaking(boolean b) { sneaking = b; }
    public boolean isCrouching() { return isSneaking(); }
    public boolean func_213287_bg() { return isCrouching(); }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean b) { sprinting = b; }
    public boolean isInvisible() { return invisible; }
    public boolean func_82150_aj() { return isInvisible(); }
    public void setInvisible(boolean b) { invisible = b; }
    public boolean isSpectator() { return false; }
    public boolean func_175149_v() { return isSpectator(); }
    public boolean isInWater() { return field_70171_ac; }
    public boolean isOnGround() { return onGround; }
    public boolean canBeCollidedWith() { return func_70067_L(); }
    public boolean func_70067_L() { return false; }
    /**
     * Always false in this stub, since riding is not modelled; Minecraft checks the entity's mount
     * and passengers.
     */
    public boolean isRidingOrBeingRiddenBy(Entity e) { return false; }
    public boolean func_184215_y(Entity e) { return isRidingOrBeingRiddenBy(e); }
    public boolean isAlive() { return !removed; }
    public boolean func_70089_S() { return isAlive(); }
    public void remove() { removed = true; }
    public void func_70106_y() { remove(); }

    public ITextComponent getCustomName() { return customName; }
    public ITextComponent func_200201_e() { return getCustomName(); }
    public void setCustomName(ITextComponent c) { customName = c; }
    public ITextComponent getName() { return customName != null ? customName : type != null ? new TranslationTextComponent(type.getTranslationKey()) : new StringTextComponent(getClass().getSimpleName()); }
    public ITextComponent getDisplayName() { return getName(); }
    public ITextComponent func_145748_c_() { return getDisplayName(); }
    public void sendMessage(ITextComponent c) { func_145747_a(c); }
    public void func_145747_a(ITextComponent c) { }

    public boolean attackEntityFrom(DamageSource source, float amount) { return func_70097_a(source, amount); }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /**
     * Does nothing in this stub, whereas Minecraft plays the sound at the entity's position unless
     * the entity is silent.
     */
    public void playSound(SoundEvent s, float volume, float pitch) { }
    public void func_184185_a(SoundEvent s, float volume, float pitch) { playSound(s, volume, pitch); }
    public ItemEntity entityDropItem(ItemStack stack) { return entityDropItem(stack, 0f); }
    public ItemEntity func_199701_a_(ItemStack stack) { return entityDropItem(stack); }
    public ItemEntity entityDropItem(ItemStack stack, float offsetY) {
        if (stack.func_190926_b() || field_70170_p == null || field_70170_p.field_72995_K) return null;
        // The dropped item gets no pickup delay here; Minecraft gives it the default delay and
        // lets Forge capture it in a drops list before it is added to the world.
        ItemEntity e = new ItemEntity(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_217376_c(e); return e;
    }

    public void tick() { func_70071_h_(); }
    public void func_70071_h_() { baseTick(); }
    public void baseTick() {
        field_70169_q = field_70142_S = field_70165_t; field_70167_r = field_70137_T = field_70163_u; field_70166_s = field_70136_U = field_70161_v;
        field_70126_B = field_70177_z; field_70127_C = field_70125_A; field_70141_P = field_70140_Q;
        field_70173_aa++;
        // Water is judged only by whether the block at the rounded position is water, while
        // Minecraft checks water overlapping the bounding box and pushes the entity with the
        // current.
        if (field_70170_p != null) field_70171_ac = field_70170_p.func_180495_p(getPosition()).func_177230_c() == Blocks.field_150355_j;
    }

    public CompoundNBT writeWithoutTypeId(CompoundNBT nbt) {
        // Position, motion and rotation are stored as separate doubles here, whereas Minecraft
        // writes them as the lists Pos, Motion and Rotation, so saved data does not match between
        // the two.
        nbt.putDouble("PosX", field_70165_t); nbt.putDouble("PosY", field_70163_u); nbt.putDouble("PosZ", field_70161_v);
        nbt.putDouble("MotionX", motion.x); nbt.putDouble("MotionY", motion.y); nbt.putDouble("MotionZ", motion.z);
        nbt.putDouble("Yaw", field_70177_z); nbt.putDouble("Pitch", field_70125_A); nbt.putBoolean("OnGround", onGround);
        nbt.putLong("UUIDMost", entityUniqueID.getMostSignificantBits()); nbt.putLong("UUIDLeast", entityUniqueID.getLeastSignificantBits());
        // The name is kept as plain text and read back without styling, whereas Minecraft stores
        // it as JSON text.
        if (customName != null) nbt.putString("CustomName", customName.getString());
        if (persistentData != null) nbt.put("ForgeData", persistentData.copy());
        func_213281_b(nbt); return nbt;
    }
    public void read(CompoundNBT nbt) {
        setPositionAndRotation(nbt.getDouble("PosX"), nbt.getDouble("PosY"), nbt.getDouble("PosZ"), (float) nbt.getDouble("Yaw"), (float) nbt.getDouble("Pitch"));
        motion = new Vec3d(nbt.getDouble("MotionX"), nbt.getDouble("MotionY"), nbt.getDouble("MotionZ")); onGround = nbt.getBoolean("OnGround");
        if (nbt.contains("UUIDMost")) entityUniqueID = new UUID(nbt.getLong("UUIDMost"), nbt.getLong("UUIDLeast"));
        if (nbt.contains("CustomName")) customName = new StringTextComponent(nbt.getString("CustomName"));
        if (nbt.contains("ForgeData")) persistentData = nbt.getCompound("ForgeData").copy();
        func_70037_a(nbt);
    }

    @Override public boolean equals(Object o) { return o instanceof Entity e && e.entityId == entityId; }
    @Override public int hashCode() { return entityId; }
    @Override public String toString() { return getClass().getSimpleName() + "[" + getName().getString() + "/" + entityId + " @ " + field_70165_t + ", " + field_70163_u + ", " + field_70161_v + "]"; }
}
