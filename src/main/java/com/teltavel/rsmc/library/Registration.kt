/*
 * Top-level wrappers that let callers write pre(entry, name) instead of entry.pre(name), with one
 * overload per kind of registrable entry. The generic overloads keep the entry's own subtype,
 * while the Block overload returns plain Block and takes an optional item group that defaults to
 * null.
 */
package com.teltavel.rsmc.library

import net.minecraft.block.Block
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityType
import net.minecraft.item.Item
import net.minecraft.item.ItemGroup
import net.minecraft.particles.ParticleType
import net.minecraft.tileentity.TileEntity
import net.minecraft.tileentity.TileEntityType
import net.minecraft.world.gen.feature.Feature

fun <T : Entity> pre(entry: EntityType<T>, name: String): EntityType<T> = entry.pre(name)

fun <T : ParticleType<*>> pre(entry: T, name: String): T = entry.pre(name)

fun <T : Item> pre(entry: T, name: String): T = entry.pre(name)

fun pre(entry: Block, name: String, group: ItemGroup? = null): Block = entry.pre(name, group)

fun <T : TileEntity> pre(entry: TileEntityType<T>, name: String): TileEntityType<T> = entry.pre(name)

fun <A : Feature<*>> pre(entry: A, name: String): A = entry.pre(name)
