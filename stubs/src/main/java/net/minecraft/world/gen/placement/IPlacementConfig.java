// Stand-in for Minecraft: the configuration of a placement.
package net.minecraft.world.gen.placement;

public interface IPlacementConfig { }
