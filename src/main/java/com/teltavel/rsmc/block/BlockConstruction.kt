package com.teltavel.rsmc.block

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * The base of blocks that construction builds with; breaking one gives the block back
 */
open class BlockConstruction(properties: Block.Properties) : BlockAutoInject(properties, SkillRequirements()) {
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> = listOf(ItemStack(this))
}
