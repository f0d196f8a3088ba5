// Stand-in for Minecraft: VoxelShapes, shape factories.
package net.minecraft.util.math.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.math.AxisAlignedBB;

public class VoxelShapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape FULL = new VoxelShape(List.of(new AxisAlignedBB(0, 0, 0, 1, 1, 1)));
    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape fullCube() { return FULL; }
    public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(List.of(new AxisAlignedBB(x1, y1, z1, x2, y2, z2))); }
    public static VoxelShape func_197873_a(double x1, double y1, double z1, double x2, double y2, double z2) { return create(x1, y1, z1, x2, y2, z2); }
    public static VoxelShape create(AxisAlignedBB b) { return new VoxelShape(List.of(b)); }
    /**
     * Only concatenates box lists; Minecraft merges the union into one simplified shape, so
     * overlaps stay separate here.
     */
    public static VoxelShape or(VoxelShape a, VoxelShape... more) { List<AxisAlignedBB> l = new ArrayList<>(a.toBoundingBoxList()); for (VoxelShape s : more) l.addAll(s.toBoundingBoxList()); return new VoxelShape(l); }
}
