/*
 * Open base for this package's entity events; it passes the entity to LivingEvent and adds nothing
 * else.
 */
package com.teltavel.rsmc.event

import net.minecraft.entity.LivingEntity
import net.minecraftforge.event.entity.living.LivingEvent

open class RSMCEntityEvent(
	entity: LivingEntity)
	: LivingEvent(entity) {

}
