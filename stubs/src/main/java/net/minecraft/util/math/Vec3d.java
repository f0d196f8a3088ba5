// Stand-in for Minecraft: Vec3d, an immutable double triple.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d ZERO = new Vec3d(0, 0, 0);
    public final double x, y, z;
    public final double field_72450_a, field_72448_b, field_72449_c;
    public Vec3d(double x, double y, double z) { this.x = x; this.y = y; this.z = z; field_72450_a = x; field_72448_b = y; field_72449_c = z; }
    public Vec3d(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3d add(double dx, double dy, double dz) { return new Vec3d(x + dx, y + dy, z + dz); }
    public Vec3d add(Vec3d v) { return add(v.x, v.y, v.z); }
    public Vec3d subtract(Vec3d v) { return add(-v.x, -v.y, -v.z); }
    public Vec3d subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
    public Vec3d scale(double f) { return new Vec3d(x * f, y * f, z * f); }
    public double length() { return Math.sqrt(lengthSquared()); }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public Vec3d normalize() { double l = length(); return l < 1e-4 ? ZERO : new Vec3d(x / l, y / l, z / l); }
    public double squareDistanceTo(Vec3d v) { double a = v.x - x, b = v.y - y, c = v.z - z; return a * a + b * b + c * c; }
    public double squareDistanceTo(double a, double b, double c) { return squareDistanceTo(new Vec3d(a, b, c)); }
    /**
     * Uses ==, so 0.0 equals -0.0 and NaN equals nothing; Minecraft compares with Double.compare.
     */
    @Override public boolean equals(Object o) { return o instanceof Vec3d v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
