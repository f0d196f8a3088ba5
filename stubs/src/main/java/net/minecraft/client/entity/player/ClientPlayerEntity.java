// Stand-in for Minecraft's client: the local player.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.World;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public ClientPlayerEntity(World world, GameProfile profile) { super(world, profile); }
}
