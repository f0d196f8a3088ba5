/*
 * What a hunter trap can catch: entity access, a block-position match check, a completion callback
 * for the player, and a catch chance per entity.
 */
package com.teltavel.rsmc.skill.hunter

import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * What a hunter trap can catch
 */
interface HunterRecipe {
    fun canEntityAccess(entity: LivingEntity): Boolean
    fun matches(world: World, pos: BlockPos): Boolean
    fun onComplete(player: PlayerEntity)
    fun calculateCatchChance(entity: LivingEntity): Double
}
