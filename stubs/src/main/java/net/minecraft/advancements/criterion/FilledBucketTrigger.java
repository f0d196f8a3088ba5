// Stand-in for Minecraft: FilledBucketTrigger, the advancement trigger for filling a container with fluid.
package net.minecraft.advancements.criterion;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;

public class FilledBucketTrigger {
    public ServerPlayerEntity lastPlayer; public ItemStack lastStack = ItemStack.EMPTY;
    public void trigger(ServerPlayerEntity player, ItemStack stack) { lastPlayer = player; lastStack = stack.copy(); }
    public void func_204817_a(ServerPlayerEntity player, ItemStack stack) { trigger(player, stack); }
}
