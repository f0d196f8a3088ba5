// Stand-in for Minecraft: Direction, the six faces with their axes and offsets.
package net.minecraft.util;

import net.minecraft.util.math.Vec3i;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);
    public enum Axis { X, Y, Z; public boolean isHorizontal() { return this != Y; } public boolean isVertical() { return this == Y; } }
    private static final Direction[] HORIZONTALS = { SOUTH, WEST, NORTH, EAST };
    private final int x, y, z, horizontalIndex;
    Direction(int x, int y, int z, int h) { this.x = x; this.y = y; this.z = z; this.horizontalIndex = h; }
    public static Direction func_176731_b(int i) { return HORIZONTALS[Math.abs(i % 4)]; }
    public static Direction byHorizontalIndex(int i) { return func_176731_b(i); }
    public int getXOffset() { return x; }
    public int getYOffset() { return y; }
    public int getZOffset() { return z; }
    public int func_82601_c() { return x; }
    public int func_82599_e() { return z; }
    public int getHorizontalIndex() { return horizontalIndex; }
    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public Axis func_176740_k() { return getAxis(); }
    public Direction func_176734_d() { return getOpposite(); }
    public Direction getOpposite() { return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; }; }
    /**
     * UP and DOWN come back unchanged here; Minecraft throws IllegalStateException for them.
     */
    public Direction rotateY() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; }; }
    public Vec3i getDirectionVec() { return new Vec3i(x, y, z); }
    public String getName() { return name().toLowerCase(); }
}
