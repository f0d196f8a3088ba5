/*
 * Describes a named plant health state. It supplies owner and subscriber messages for a block
 * position, and its default notify methods pass the matching message to a player through
 * func_145747_a.
 */
package com.teltavel.rsmc.skill.farming.health

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent

interface PlantHealth {

    val name: String

    fun getOwnerNotification(pos: BlockPos): ITextComponent

    fun getSubscriberNotification(pos: BlockPos): ITextComponent

    fun notifyOwner(player: PlayerEntity, pos: BlockPos) {
        player.func_145747_a(this.getOwnerNotification(pos))
    }

    fun notifySubscriber(player: PlayerEntity, pos: BlockPos) {
        player.func_145747_a(this.getSubscriberNotification(pos))
    }
}
