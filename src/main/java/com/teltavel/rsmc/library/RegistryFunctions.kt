/*
 * Extension helpers name registry entries in the rsmc namespace and either register them straight
 * into a registry event or queue them in the matching library. Items go to ItemLibrary, and each
 * block goes there together with a new BlockItem under the same name. Tile entity, feature, entity
 * and particle types go to their own libraries.
 */
package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.feature.FeatureLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import kotlin.reflect.KProperty0
import net.minecraft.block.Block
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityType
import net.minecraft.item.BlockItem
import net.minecraft.item.Item
import net.minecraft.item.ItemGroup
import net.minecraft.particles.ParticleType
import net.minecraft.tileentity.TileEntity
import net.minecraft.tileentity.TileEntityType
import net.minecraft.util.ResourceLocation
import net.minecraft.world.gen.feature.Feature
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.registries.IForgeRegistryEntry

fun <T : IForgeRegistryEntry<T>> RegistryEvent.Register<T>.set(name : String, entry : T) {
    entry.setRegistryName(ResourceLocation("rsmc", name))
    registry.register(entry)
}

/**
 * Uses the property's Kotlin name as the registry path, so a property named foo is registered as
 * rsmc:foo.
 */
fun <T : IForgeRegistryEntry<T>> RegistryEvent.Register<T>.register(prop : KProperty0<out T>) {
    set(prop.name, prop.get())
}

// item related

fun <T : Item> T.pre(name: String) : T {
    ItemLibrary.preRegisterItem(this, ResourceLocation("rsmc", name))

    return this
}

// block

fun Block.pre(name: String, group: ItemGroup? = null): Block {
    val registryName = ResourceLocation("rsmc", name)

    // The BlockItem gets an item group only when one is passed; otherwise it keeps the default
    // properties.
    val item = BlockItem(this, Item.Properties().apply {
        if (group != null) group(group)
    })

    // The block and its BlockItem are queued under the same ResourceLocation, so both share one
    // id.
    ItemLibrary.preRegisterItem(item, registryName)
    ItemLibrary.preRegisterBlock(this, registryName)

    return this
}

// tile

fun <T : TileEntity> TileEntityType<T>.pre(name : String) = TileEntityLibrary.preRegister(this, name)

// feature

fun <A: Feature<*>> A.pre(name: String) = FeatureLibrary.preRegister(this, name)

// entity

fun <T : Entity> EntityType<T>.pre(name : String) : EntityType<T> = EntityLibrary.preRegister(this, name)

// particle

fun <T : ParticleType<*>> T.pre(name: String) = ParticleLibrary.preRegister(this, name)
