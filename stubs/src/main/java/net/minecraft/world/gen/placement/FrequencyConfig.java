// Stand-in for Minecraft: a placement made `count` times a chunk.
package net.minecraft.world.gen.placement;

public class FrequencyConfig implements IPlacementConfig {
    public final int count;
    public FrequencyConfig(int count) { this.count = count; }
}
