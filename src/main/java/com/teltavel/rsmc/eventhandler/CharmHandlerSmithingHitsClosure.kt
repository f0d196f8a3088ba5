/*
 * Singleton function that, given a CharmBase, charm, stack and SmithEvent.Hits, invokes that
 * CharmBase's smithingHits.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.SmithEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerSmithingHitsClosure : (CharmBase, Charm, ItemStack, SmithEvent.Hits) -> Unit by CharmBase::smithingHits
