// Stand-in for Minecraft: MutableBoundingBox, an integer box used by world generation.
package net.minecraft.util.math;

public class MutableBoundingBox {
    public int minX, minY, minZ, maxX, maxY, maxZ;
    /**
     * Sorts each corner pair; Minecraft stores the six values as given.
     */
    public MutableBoundingBox(int x1, int y1, int z1, int x2, int y2, int z2) { minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2); }
    public static MutableBoundingBox getNewBoundingBox() { MutableBoundingBox b = new MutableBoundingBox(0, 0, 0, 0, 0, 0); b.minX = b.minY = b.minZ = Integer.MAX_VALUE; b.maxX = b.maxY = b.maxZ = Integer.MIN_VALUE; return b; }
}
