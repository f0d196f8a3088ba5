// Stand-in for Minecraft: BlockPos, an immutable block position.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }
    public BlockPos(Vec3d v) { this(v.x, v.y, v.z); }
    public BlockPos add(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    public BlockPos add(double dx, double dy, double dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    public BlockPos add(Vec3i v) { return add(v.getX(), v.getY(), v.getZ()); }
    public BlockPos subtract(Vec3i v) { return add(-v.getX(), -v.getY(), -v.getZ()); }
    public BlockPos func_177982_a(int dx, int dy, int dz) { return add(dx, dy, dz); }
    public BlockPos func_177971_a(Vec3i v) { return add(v); }
    public BlockPos offset(Direction d, int n) { return add(d.getXOffset() * n, d.getYOffset() * n, d.getZOffset() * n); }
    public BlockPos offset(Direction d) { return offset(d, 1); }
    public BlockPos func_177972_a(Direction d) { return offset(d); }
    public BlockPos up() { return up(1); }
    public BlockPos up(int n) { return offset(Direction.UP, n); }
    public BlockPos down() { return down(1); }
    public BlockPos down(int n) { return offset(Direction.DOWN, n); }
    public BlockPos north() { return offset(Direction.NORTH); }
    public BlockPos south() { return offset(Direction.SOUTH); }
    public BlockPos east() { return offset(Direction.EAST); }
    public BlockPos west() { return offset(Direction.WEST); }
    public BlockPos func_177984_a() { return up(); }
    public BlockPos func_177981_b(int n) { return up(n); }
    public BlockPos func_177977_b() { return down(); }
    public BlockPos func_177978_c() { return north(); }
    public BlockPos func_177968_d() { return south(); }
    public BlockPos func_177974_f() { return east(); }
    public BlockPos func_177976_e() { return west(); }
    public BlockPos rotate(Rotation r) { return switch (r) { case NONE -> this; case CLOCKWISE_90 -> new BlockPos(-getZ(), getY(), getX()); case CLOCKWISE_180 -> new BlockPos(-getX(), getY(), -getZ()); case COUNTERCLOCKWISE_90 -> new BlockPos(getZ(), getY(), -getX()); }; }
    public BlockPos func_190942_a(Rotation r) { return rotate(r); }
    /**
     * Packs X into the top 26 bits, Z into the next 26 and Y into the low 12, as fromLong expects;
     * the BlockPos of these mappings puts Y in the middle and Z lowest, so packed values differ.
     */
    public long toLong() { return ((long) (getX() & 0x3FFFFFF) << 38) | ((long) (getZ() & 0x3FFFFFF) << 12) | (getY() & 0xFFF); }
    public static BlockPos fromLong(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
}
