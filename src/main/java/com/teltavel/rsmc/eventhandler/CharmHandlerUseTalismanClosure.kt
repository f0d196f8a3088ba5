/*
 * Singleton function that, given a CharmBase, charm, stack and UseTalismanEvent, invokes that
 * CharmBase's onTalismanUsed.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.UseTalismanEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerUseTalismanClosure : (CharmBase, Charm, ItemStack, UseTalismanEvent) -> Unit by CharmBase::onTalismanUsed
