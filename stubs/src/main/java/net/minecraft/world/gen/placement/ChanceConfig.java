// Stand-in for Minecraft: a placement that happens once in `chance` chunks.
package net.minecraft.world.gen.placement;

public class ChanceConfig implements IPlacementConfig {
    public final int chance;
    public ChanceConfig(int chance) { this.chance = chance; }
}
