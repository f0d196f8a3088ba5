// Stand-in for Minecraft: ISelectionContext, who a shape is asked for.
package net.minecraft.util.math.shapes;

public interface ISelectionContext {
    static ISelectionContext dummy() { return new ISelectionContext() { }; }
    default boolean isSneaking() { return false; }
}
