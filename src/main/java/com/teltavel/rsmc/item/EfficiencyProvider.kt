package com.teltavel.rsmc.item

import net.minecraft.block.BlockState
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

/* Scales the break speed of a held item; a negative value stops the break */
interface EfficiencyProvider {
    /**
     * Takes the entity, the stack and the block state, so the modifier can depend on all three.
     */
    fun getEfficiencyModifier(entity: LivingEntity, stack: ItemStack, state: BlockState): Float
}
