/*
 * Cancels the wearer's death, resets their health to a fraction of func_110138_aP that depends on
 * the charm's power, sends a message and spends 500 charges.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.event.entity.living.LivingDeathEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmPhoenix(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Saves the wearer from death once, at a part of their health
    override fun onDeath(charm: Charm, source: ItemStack, event: LivingDeathEvent) {
        val entity = event.entityLiving
        // The death is cancelled with no check beforehand.
        event.isCanceled = true
        // The fraction is 0.25 + power / 2, so at power 0.5 a value of 20 gives 15.
        entity.func_70606_j(entity.func_110138_aP() * (0.25 + charm.getPower(source) / 2).toFloat())
        entity.func_145747_a(TranslationTextComponent("info.charm.phoenix"))
        ItemJewelry.useCharges(source, 500, entity)
    }
}
