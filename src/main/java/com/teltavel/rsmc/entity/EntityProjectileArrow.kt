/*
 * An arrow entity that keeps the ammunition stack it was fired with, saves it under the
 * "arrowStack" NBT key and returns it from func_184550_j. Of the three constructors, only the one
 * taking a shooter sets the stack; the other two leave it at ItemStack.field_190927_a.
 */
package com.teltavel.rsmc.entity

import com.teltavel.rsmc.library.entity.EntityLibrary
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.projectile.AbstractArrowEntity
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.network.IPacket
import net.minecraft.world.World
import net.minecraftforge.fml.network.FMLPlayMessages
import net.minecraftforge.fml.network.NetworkHooks

// An arrow that carries the ammunition stack it was shot with
class EntityProjectileArrow : AbstractArrowEntity {
    private var arrowStack: ItemStack = ItemStack.field_190927_a

    constructor(type: EntityType<EntityProjectileArrow>, world: World) : super(type, world)

    /**
     * Builds from the type in EntityLibrary; nothing is read from the spawn message.
     */
    constructor(spawn: FMLPlayMessages.SpawnEntity, world: World) : this(EntityLibrary.entity_projectile_arrow, world)

    constructor(world: World, stack: ItemStack, shooter: LivingEntity) : super(EntityLibrary.entity_projectile_arrow, shooter, world) {
        arrowStack = stack
    }

    /**
     * Passes the arguments on in order, with 0.0f inserted as the fourth.
     */
    fun shoot(shooter: Entity, pitch: Float, yaw: Float, velocity: Float, inaccuracy: Float) = func_184547_a(shooter, pitch, yaw, 0.0f, velocity, inaccuracy)

    fun setPickupStatus(status: PickupStatus) {
        field_70251_a = status
    }

    override fun func_184550_j(): ItemStack = arrowStack.func_77946_l()

    override fun func_213281_b(compound: CompoundNBT) {
        super.func_213281_b(compound)
        compound.func_218657_a("arrowStack", arrowStack.func_77955_b(CompoundNBT()))
    }

    /**
     * Reads the key written by func_213281_b; the two must change together.
     */
    override fun func_70037_a(compound: CompoundNBT) {
        super.func_70037_a(compound)
        arrowStack = ItemStack.func_199557_a(compound.func_74775_l("arrowStack"))
    }

    override fun func_213297_N(): IPacket<*> = NetworkHooks.getEntitySpawningPacket(this)
}
