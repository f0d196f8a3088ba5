/*
 * Signals that an entity opened its skills, carrying only that entity.
 */
package com.teltavel.rsmc.event

import net.minecraft.entity.LivingEntity

class OpenedSkillsEvent(
    entity: LivingEntity,
) : RSMCEntityEvent(entity) {

}
