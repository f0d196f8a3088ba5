// Stand-in for Minecraft: heightmap kinds, each a test of which block states count as the surface.
package net.minecraft.world.gen;

import java.util.function.Predicate;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;

public class Heightmap {
    public enum Type {
        WORLD_SURFACE_WG(s -> !s.isAir()), WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR_WG(s -> s.getMaterial().blocksMovement()), OCEAN_FLOOR(s -> s.getMaterial().blocksMovement()),
        /**
         * Checks liquid material rather than Minecraft's fluid state, so waterlogged non-solid
         * blocks do not count here.
         */
        MOTION_BLOCKING(s -> s.getMaterial().blocksMovement() || s.getMaterial().isLiquid()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.getMaterial().blocksMovement() || s.getMaterial().isLiquid()) && s.getMaterial() != Material.LEAVES);
        private final Predicate<BlockState> test;
        Type(Predicate<BlockState> test) { this.test = test; }
        public Predicate<BlockState> getHeightLimitPredicate() { return test; }
    }
}
