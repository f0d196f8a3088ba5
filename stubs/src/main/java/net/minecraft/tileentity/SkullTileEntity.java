// Stand-in for Minecraft: a player head's tile entity, holding the owner's profile.
package net.minecraft.tileentity;

import com.mojang.authlib.GameProfile;
import javax.annotation.Nullable;

public class SkullTileEntity extends TileEntity {
    @Nullable private GameProfile playerProfile;
    public SkullTileEntity() { super(TileEntityType.SKULL); }
    @Nullable public GameProfile getPlayerProfile() { return playerProfile; }
    public void setPlayerProfile(@Nullable GameProfile p) { playerProfile = updateGameProfile(p); markDirty(); }
    /**
     * The profile is returned unchanged, while Minecraft fills in a missing id and skin data from
     * its profile cache.
     */
    @Nullable public static GameProfile updateGameProfile(@Nullable GameProfile p) { return p; }
    @Nullable public static GameProfile func_174884_b(@Nullable GameProfile p) { return updateGameProfile(p); }
}
