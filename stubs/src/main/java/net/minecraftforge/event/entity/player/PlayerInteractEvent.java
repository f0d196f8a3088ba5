// Stand-in for Forge: a player clicks a block, an entity or the air with an item.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.LogicalSide;

public class PlayerInteractEvent extends PlayerEvent {
    private final Hand hand;
    private final BlockPos pos;
    private final Direction face;
    public PlayerInteractEvent(PlayerEntity player, Hand hand, BlockPos pos, Direction face) { super(player); this.hand = hand; this.pos = pos; this.face = face; }
    public Hand getHand() { return hand; }
    public ItemStack getItemStack() { return getPlayer().func_184586_b(hand); }
    public BlockPos getPos() { return pos; }
    public Direction getFace() { return face; }
    public World getWorld() { return getPlayer().field_70170_p; }
    public LogicalSide getSide() { return getWorld().field_72995_K ? LogicalSide.CLIENT : LogicalSide.SERVER; }
    public boolean isCancelable() { return true; }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;
        public EntityInteract(PlayerEntity player, Hand hand, Entity target) { super(player, hand, new BlockPos(target.field_70165_t, target.field_70163_u, target.field_70161_v), null); this.target = target; }
        public Entity getTarget() { return target; }
    }
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Forge's event also carries the hit vector and the useBlock and useItem results, but this
         * stub holds only the position and face.
         */
        public RightClickBlock(PlayerEntity player, Hand hand, BlockPos pos, Direction face) { super(player, hand, pos, face); }
    }
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(PlayerEntity player, Hand hand) { super(player, hand, new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v), null); }
    }
    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(PlayerEntity player, BlockPos pos, Direction face) { super(player, Hand.MAIN_HAND, pos, face); }
    }
}
