/*
 * Implements a plant health whose messages are translation components. Owner and subscriber keys
 * are fixed at construction, and each message gets the position's func_177958_n and func_177952_p
 * values as its two format arguments.
 */
package com.teltavel.rsmc.skill.farming.health

import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

class SimplePlantHealth(
    override val name: String,
    private val ownerKey: String,
    private val subscriberKey: String
) : PlantHealth {

    override fun getOwnerNotification(pos: BlockPos): ITextComponent =
        TranslationTextComponent(ownerKey, pos.func_177958_n(), pos.func_177952_p())

    override fun getSubscriberNotification(pos: BlockPos): ITextComponent =
        TranslationTextComponent(subscriberKey, pos.func_177958_n(), pos.func_177952_p())
}
