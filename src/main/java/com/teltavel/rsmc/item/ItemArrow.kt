/*
 * An ammunition item that can be fired only from an ItemBow. It carries the skill requirements
 * given at construction and becomes an arrow projectile built from its stack and shooter.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.entity.EntityProjectileArrow
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.world.World

class ItemArrow(properties: Properties, override val requirements: SkillRequirements) : Item(properties), Ammunition {
    override fun isValid(bow: ItemStack): Boolean = bow.func_77973_b() is ItemBow

    override fun createEntity(world: World, stack: ItemStack, shooter: PlayerEntity) = EntityProjectileArrow(world, stack, shooter)
}
