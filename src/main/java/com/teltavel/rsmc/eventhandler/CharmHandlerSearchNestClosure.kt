/*
 * Singleton function that, given a CharmBase, charm, stack and SearchNestEvent, invokes that
 * CharmBase's onNestSearched.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.SearchNestEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerSearchNestClosure : (CharmBase, Charm, ItemStack, SearchNestEvent) -> Unit by CharmBase::onNestSearched
