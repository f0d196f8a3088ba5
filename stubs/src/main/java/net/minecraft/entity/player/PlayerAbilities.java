// Stand-in for Minecraft: PlayerAbilities, the game-mode flags of a player.
package net.minecraft.entity.player;

public class PlayerAbilities {
    public boolean field_75102_a, field_75100_b, field_75101_c, field_75098_d, field_75099_e = true;
    public boolean isCreativeMode() { return field_75098_d; }
    public void setCreativeMode(boolean b) { field_75098_d = b; }
    public boolean getDisableDamage() { return field_75102_a; }
    public boolean isFlying() { return field_75100_b; }
    public boolean getAllowFlying() { return field_75101_c; }
    public boolean getAllowEdit() { return field_75099_e; }
}
