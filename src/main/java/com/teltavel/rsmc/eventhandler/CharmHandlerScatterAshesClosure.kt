/*
 * Singleton function that, given a CharmBase, charm, stack and ScatterAshesEvent, invokes that
 * CharmBase's onAshesScattered.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.ScatterAshesEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerScatterAshesClosure : (CharmBase, Charm, ItemStack, ScatterAshesEvent) -> Unit by CharmBase::onAshesScattered
