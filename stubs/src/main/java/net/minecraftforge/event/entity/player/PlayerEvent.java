// Stand-in for Forge: base of events about a player, with break speed and login/logout/respawn.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final PlayerEntity player;
    public PlayerEvent(PlayerEntity player) { super(player); this.player = player; }
    public PlayerEntity getPlayer() { return player; }

    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final float originalSpeed;
        private float newSpeed;
        private final BlockPos pos;
        /**
         * A null pos stays null in this stub; Forge's BreakSpeed replaces it with BlockPos(0, -1,
         * 0).
         */
        public BreakSpeed(PlayerEntity player, BlockState state, float original, BlockPos pos) { super(player); this.state = state; originalSpeed = original; newSpeed = original; this.pos = pos; }
        public BlockState getState() { return state; }
        public float getOriginalSpeed() { return originalSpeed; }
        public float getNewSpeed() { return newSpeed; }
        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
        public BlockPos getPos() { return pos; }
        public boolean isCancelable() { return true; }
    }
    public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(PlayerEntity player) { super(player); } }
    public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(PlayerEntity player) { super(player); } }
    public static class PlayerRespawnEvent extends PlayerEvent {
        private final boolean endConquered;
        public PlayerRespawnEvent(PlayerEntity player, boolean endConquered) { super(player); this.endConquered = endConquered; }
        public boolean isEndConquered() { return endConquered; }
    }
}
