// Stand-in for Minecraft: the context of a loot roll (its world and random).
package net.minecraft.world.storage.loot;

import java.util.Random;
import net.minecraft.world.server.ServerWorld;

public class LootContext {
    public static class Builder {
        private final ServerWorld world;
        public Builder(ServerWorld world) { this.world = world; }
        public ServerWorld getWorld() { return world; }
        public Random getRandom() { return world.getRandom(); }
    }
}
