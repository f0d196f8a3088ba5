package com.teltavel.rsmc.item

import com.teltavel.rsmc.entity.EntityProjectileArrow
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.world.World

/* An item held in the ammo slot and fired by a bow */
interface Ammunition {
    val requirements: SkillRequirements
    fun isValid(bow: ItemStack): Boolean
    fun createEntity(world: World, stack: ItemStack, shooter: PlayerEntity): EntityProjectileArrow
}
