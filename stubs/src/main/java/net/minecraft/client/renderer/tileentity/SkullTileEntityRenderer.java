// Stand-in for Minecraft's client: the skull renderer (draws nothing).
package net.minecraft.client.renderer.tileentity;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.SkullBlock;
import net.minecraft.util.Direction;

public class SkullTileEntityRenderer {
    public static SkullTileEntityRenderer field_147536_b = new SkullTileEntityRenderer();
    /**
     * Draws nothing; Minecraft's renderer draws the skull here.
     */
    public void func_199355_a(float x, float y, float z, Direction facing, float rotation, SkullBlock.ISkullType type, GameProfile profile, int destroyStage, float animation) {}
}
