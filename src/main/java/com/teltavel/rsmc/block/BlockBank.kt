/*
 * A block that drops itself when broken and, on right-click, opens the bank container from the
 * server side through BankContainerProvider; unlike the artisan table it sends no block position
 * and reads no tile entity.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.skill.SkillRequirements

import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.world.World
import net.minecraftforge.fml.network.NetworkHooks

class BlockBank(properties: Block.Properties) : BlockAutoInject(properties, SkillRequirements()) {
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        return listOf(ItemStack(this))
    }

    override fun func_220051_a(state: BlockState, worldIn: World, pos: BlockPos, player: PlayerEntity, handIn: Hand, hit: BlockRayTraceResult): Boolean {
        if (!worldIn.field_72995_K) {
            NetworkHooks.openGui(player as ServerPlayerEntity, BankContainerProvider)
        }
        // True is returned on both sides, so the click is consumed even on the client, where
        // nothing opens.
        return true
    }
}
