// Stand-in for Minecraft: Rotation, quarter turns about the vertical axis.
package net.minecraft.util;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;
    public Direction func_185831_a(Direction d) { if (d.getAxis() == Direction.Axis.Y) return d; Direction r = d; for (int i = 0; i < ordinal(); i++) r = r.rotateY(); return r; }
    public Direction rotate(Direction d) { return func_185831_a(d); }
    public Rotation add(Rotation o) { return values()[(ordinal() + o.ordinal()) % 4]; }
}
