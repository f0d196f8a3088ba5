// Stand-in for Minecraft: ServerPlayerEntity, the server's player; packets go to an in-memory connection.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
    public final ServerPlayNetHandler connection = new ServerPlayNetHandler(this);
    public int currentWindowId;
    public ServerPlayerEntity(World world, GameProfile profile) { super(world, profile); }
    public int getNextWindowId() { currentWindowId = currentWindowId % 100 + 1; return currentWindowId; }
}
