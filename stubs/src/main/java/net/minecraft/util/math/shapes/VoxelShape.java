// Stand-in for Minecraft: VoxelShape, a block's shape as a list of boxes.
package net.minecraft.util.math.shapes;

import java.util.List;
import net.minecraft.util.math.AxisAlignedBB;

public class VoxelShape {
    private final List<AxisAlignedBB> boxes;
    public VoxelShape(List<AxisAlignedBB> boxes) { this.boxes = List.copyOf(boxes); }
    /**
     * Unmodifiable here, unlike Minecraft's fresh mutable list.
     */
    public List<AxisAlignedBB> toBoundingBoxList() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public AxisAlignedBB getBoundingBox() { if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape."); AxisAlignedBB b = boxes.get(0); double a = b.minX, c = b.minY, d = b.minZ, e = b.maxX, f = b.maxY, g = b.maxZ; for (AxisAlignedBB x : boxes) { a = Math.min(a, x.minX); c = Math.min(c, x.minY); d = Math.min(d, x.minZ); e = Math.max(e, x.maxX); f = Math.max(f, x.maxY); g = Math.max(g, x.maxZ); } return new AxisAlignedBB(a, c, d, e, f, g); }
}
