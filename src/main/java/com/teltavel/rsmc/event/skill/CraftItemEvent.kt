package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

/**
 * Triggers when a player crafts an item.
 *
 * @param output The output of the items crafted
 * @param exp The exp to give to a player
 * @param cooldown The cooldown till a player can craft again.
 */
open class CraftItemEvent(
    rsmcPlayer: LivingEntity,
	var output: Array<ItemStack>,
	var exp: Double,
    var cooldown: Long,
) : RSMCEntityEvent(rsmcPlayer) {

    /**
     * Cancelable; listeners may assign a new output array rather than only editing its stacks.
     */
    override fun isCancelable(): Boolean {
        return true
    }
}
