/*
 * Contract for a fishing catch: a player skill gate, a tool, block and place match, the items
 * awarded, and a hook run when the catch completes.
 */
package com.teltavel.rsmc.recipe.fishing

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

interface FishingRecipe {

    fun canPlayerAccess(player: PlayerEntity): Boolean

    fun matches(world: World, pos: BlockPos, tool: ItemStack): Boolean

    fun getResult(): Array<ItemStack>

    fun onRecipeCompleted(player: PlayerEntity)

}
