/*
 * Exposes a cooking action's noBurn value and cooldown for listeners to change, or lets them
 * cancel it.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity

class CookItemEvent(
    entity: LivingEntity,
    var noBurn: Int,
    var cooldown: Long,
) : RSMCEntityEvent(entity) {

    override fun isCancelable(): Boolean {
        return true
    }
}
