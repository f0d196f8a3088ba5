// Stand-in for Minecraft: BlockItemUseContext, the placing of a block item.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockRayTraceResult;

/**
 * getPos stays on the clicked block; Minecraft's offsets it unless that block is replaceable.
 */
public class BlockItemUseContext extends ItemUseContext {
    public BlockItemUseContext(ItemUseContext c) { super(c.world, c.player, c.hand, c.stack, c.hit); }
    public BlockItemUseContext(PlayerEntity player, Hand hand, ItemStack stack, BlockRayTraceResult hit) { super(player.field_70170_p, player, hand, stack, hit); }
}
