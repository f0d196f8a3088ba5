/*
 * Singleton function that, given a CharmBase, charm, stack and SmeltEvent.Ticks, invokes that
 * CharmBase's smeltingTicks.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.SmeltEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerSmeltingTicksClosure : (CharmBase, Charm, ItemStack, SmeltEvent.Ticks) -> Unit by CharmBase::smeltingTicks
