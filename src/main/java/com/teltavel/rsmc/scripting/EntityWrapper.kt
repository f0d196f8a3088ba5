package com.teltavel.rsmc.scripting

import net.minecraft.entity.Entity

/**
 * The view of an entity given to scripts
 */
open class EntityWrapper(val entity: Entity) {
    val x: Double get() = entity.field_70165_t
    val y: Double get() = entity.field_70163_u
    val z: Double get() = entity.field_70161_v

    /**
     * The kinds this entity is, for filtering by tag in [WorldWrapper.getNearbyEntities]
     */
    open fun getTags(): Array<String> = arrayOf("entity")

    /**
     * The item this entity is, for item entities
     */
    open fun getItem(): ItemWrapper? = null
}
