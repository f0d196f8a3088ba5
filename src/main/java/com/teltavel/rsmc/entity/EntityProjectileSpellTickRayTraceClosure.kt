package com.teltavel.rsmc.entity

import com.teltavel.rsmc.scripting.EntityWrapper
import java.util.function.Predicate
import net.minecraft.entity.Entity

// What a flying spell may hit: anything solid but its caster and spectators
class EntityProjectileSpellTickRayTraceClosure(private val caster: EntityWrapper) : Predicate<Entity> {
    override fun test(entity: Entity): Boolean = entity !== caster.entity && !entity.func_175149_v() && entity.func_70067_L()
}
