// Stand-in for Minecraft: ServerPlayNetHandler, a player's connection; here it only keeps what was sent.
package net.minecraft.network.play;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.NetworkManager;

public class ServerPlayNetHandler {
    public final ServerPlayerEntity player;
    public final NetworkManager netManager = new NetworkManager();
    public ServerPlayNetHandler(ServerPlayerEntity player) { this.player = player; }
    public void sendPacket(IPacket<?> packet) { netManager.sendPacket(packet); }
}
