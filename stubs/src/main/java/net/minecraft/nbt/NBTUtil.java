// Stand-in for Minecraft: tag helpers for game profiles.
package net.minecraft.nbt;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public class NBTUtil {
    public static GameProfile readGameProfile(CompoundNBT c) {
        // Only Name and Id are read and written, while Minecraft also handles the Properties
        // compound that holds skin textures.
        String name = c.contains("Name", 8) ? c.getString("Name") : null;
        UUID id = null;
        try { if (c.contains("Id", 8)) id = UUID.fromString(c.getString("Id")); } catch (IllegalArgumentException ignored) { }
        return name == null && id == null ? null : new GameProfile(id, name);
    }
    public static GameProfile func_152459_a(CompoundNBT c) { return readGameProfile(c); }
    public static CompoundNBT writeGameProfile(CompoundNBT c, GameProfile g) {
        if (g.getName() != null && !g.getName().isEmpty()) c.putString("Name", g.getName());
        if (g.getId() != null) c.putString("Id", g.getId().toString());
        return c;
    }
    public static CompoundNBT func_180708_a(CompoundNBT c, GameProfile g) { return writeGameProfile(c, g); }
}
