// Stand-in for Minecraft's client: a player as the client sees it (skin type, skin and cape textures).
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayerEntity extends PlayerEntity {
    public String skinType = "default";
    public ResourceLocation skin = new ResourceLocation("textures/entity/steve.png"), cape;
    public boolean hasPlayerInfo = true;
    public AbstractClientPlayerEntity(World world, GameProfile profile) { super(world, profile); }
    /**
     * Minecraft takes these from the player info it gets from the server; here they return the
     * public fields as the caller sets them.
     */
    public boolean func_152122_n() { return hasPlayerInfo; }
    public ResourceLocation func_110306_p() { return skin; }
    public ResourceLocation func_110303_q() { return cape; }
    public String func_175154_l() { return skinType; }
    public String getSkinType() { return skinType; }
}
