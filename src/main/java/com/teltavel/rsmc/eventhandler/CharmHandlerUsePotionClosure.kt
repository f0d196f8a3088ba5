/*
 * Singleton function that, given a CharmBase, charm, stack and UsePotionEvent, invokes that
 * CharmBase's onPotionUsed.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.UsePotionEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerUsePotionClosure : (CharmBase, Charm, ItemStack, UsePotionEvent) -> Unit by CharmBase::onPotionUsed
