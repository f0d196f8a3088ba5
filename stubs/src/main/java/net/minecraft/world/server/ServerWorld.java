// Stand-in for Minecraft: the server side's world.
package net.minecraft.world.server;

import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.storage.WorldInfo;

public class ServerWorld extends World {
    public ServerWorld(WorldInfo info, DimensionType type) { super(info, type, false); }
}
