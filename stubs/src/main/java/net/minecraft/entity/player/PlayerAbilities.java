// Stand-in for Minecraft: PlayerAbilities, the game-mode flags of a player.
package net.minecraft.entity.player;

public class PlayerAbilities {
    public boolean field_75102_a, field_75100_b, field_75098_d, field_75099_e = true;
    public boolean isFlying() { return field_75100_b; }
}
