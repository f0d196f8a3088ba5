/*
 * Base block that gates breaking on a SkillRequirements check and sends harvested items straight
 * into the breaking player's inventory. When a requirement fails, func_180647_a returns -1f and
 * throttles the failure message; on harvest, subclasses supply items through harvestFirst or
 * getDrops, and requirements.applyAll runs after the items are given.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils

import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.item.ItemStack
import net.minecraft.stats.Stats
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraft.entity.player.PlayerEntity

abstract class BlockAutoInject(properties: Block.Properties, val requirements: SkillRequirements) : Block(properties) {

    override fun func_180647_a(state: BlockState, player: PlayerEntity, worldIn: IBlockReader, pos: BlockPos): Float {
        val req = requirements.getFailedRequirement(player)
        if(req != null) {
            // The failure message is shown at most once every four seconds
            if(player.persistentData.func_74763_f("lastNotify.autoInject") > System.currentTimeMillis()) return -1f
            player.persistentData.func_74772_a("lastNotify.autoInject", System.currentTimeMillis() + 4000)
            // The message is sent only when the player's world has field_72995_K set, but the
            // four-second stamp is written either way.
            if(player.field_70170_p.field_72995_K)
                player.func_145747_a(req.getFailureText())
            return -1f
        }
        return super.func_180647_a(state, player, worldIn, pos)
    }

    override fun func_180657_a(worldIn: World, player: PlayerEntity, pos: BlockPos, state: BlockState, te: TileEntity?, stack: ItemStack) {
        player.func_71029_a(Stats.field_188065_ae.func_199076_b(this))
        player.func_71020_j(0.005f)
        if(!worldIn.field_72995_K) {
            // Items are handled only when field_72995_K is false. A non-null result from
            // harvestFirst, even an empty list, replaces getDrops entirely; super is not called,
            // so items come only from this path.
            val items = harvestFirst(player, worldIn, pos, state) ?: getDrops(player, worldIn, pos, state)
            items.forEach { dropItem(player, it) }
            requirements.applyAll(player)
        }
    }

    private fun dropItem(player: PlayerEntity, item: ItemStack) {
        InventoryUtils.addPlayerItem(player, item, true)
    }

    open fun harvestFirst(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack>? = null

    abstract fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack>

}
