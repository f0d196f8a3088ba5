/*
 * Singleton function that, given a CharmBase, charm, stack and StringBowEvent, invokes that
 * CharmBase's onBowStrung.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.StringBowEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerStringBowClosure : (CharmBase, Charm, ItemStack, StringBowEvent) -> Unit by CharmBase::onBowStrung
