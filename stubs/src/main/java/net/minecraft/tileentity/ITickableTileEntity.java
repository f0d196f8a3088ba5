// Stand-in for Minecraft: a tile entity the world ticks 20 times a second.
package net.minecraft.tileentity;

public interface ITickableTileEntity {
    default void tick() { func_73660_a(); }
    default void func_73660_a() { tick(); }
}
