/*
 * Carries a catch's biome plus the fish stack and exp, which listeners may replace, or they may
 * cancel the catch.
 */
package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack
import net.minecraft.world.biome.Biome

class CatchFishEvent(
    entity: LivingEntity,
    val biome: Biome,
    var fish: ItemStack,
    var exp: Double,
) : RSMCEntityEvent(entity) {

    override fun isCancelable(): Boolean = true
}
