// Stand-in for Minecraft: ItemUseContext, the use of an item on a block face.
package net.minecraft.item;

import javax.annotation.Nullable;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;

public class ItemUseContext {
    protected final World world; @Nullable protected final PlayerEntity player; protected final Hand hand; protected final ItemStack stack; protected final BlockRayTraceResult hit;
    public ItemUseContext(PlayerEntity player, Hand hand, BlockRayTraceResult hit) { this(player.field_70170_p, player, hand, player.func_184586_b(hand), hit); }
    protected ItemUseContext(World world, @Nullable PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hit) { this.world = world; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit; }
    public World getWorld() { return world; }
    public World func_195991_k() { return world; }
    @Nullable public PlayerEntity getPlayer() { return player; }
    @Nullable public PlayerEntity func_195999_j() { return player; }
    public Hand getHand() { return hand; }
    public Hand func_221531_n() { return hand; }
    public ItemStack getItem() { return stack; }
    public ItemStack func_195996_i() { return stack; }
    public BlockPos getPos() { return hit.getPos(); }
    public BlockPos func_195995_a() { return getPos(); }
    public Direction getFace() { return hit.getFace(); }
    public Direction func_196000_l() { return getFace(); }
    public Direction getPlacementHorizontalFacing() { return player == null ? Direction.NORTH : Direction.byHorizontalIndex((int) Math.floor(player.field_70177_z * 4.0 / 360.0 + 0.5) & 3); }
}
