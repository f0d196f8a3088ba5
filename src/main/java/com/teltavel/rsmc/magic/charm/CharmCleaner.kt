/*
 * Charm behaviour for herb cleaning and fruit juicing: for a player, it resizes the event's item
 * stacks to a batch bounded by what the inventory holds and by charm power. It also divides the
 * event's cooldown by one plus that power and spends 10 jewelry charges.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraftforge.items.wrapper.InvWrapper
import kotlin.math.min

class CharmCleaner(
    override val name: String,
    override val preferredGem: GemItemKit,
    override val preferredItem: Item,
    override val itemIcon: ItemStack
) : CharmBase {


    override fun onHerbCleaned(charm: Charm, source: ItemStack, event: CleanHerbEvent) {
        // Non-player entities return here, before any count, cooldown or charge change.
        val player = event.entityLiving as? PlayerEntity ?: return
        val inventory = InvWrapper(player.inventory)
        val herbCount = InventoryUtils.getItemCount(inventory, event.grimyHerb, true)

        val charmPower = charm.getPower(source)
        // Power 0.5 gives 1 + 1.5 = 2.5, truncated to 2; with 10 grimy herbs held, both the grimy
        // and clean stacks become 2.
        val amount = (1 + (3 * charmPower)).toInt()
        val maxHerbs = min(herbCount, amount)
        event.grimyHerb.count = maxHerbs
        event.cleanHerb.count = maxHerbs
        // A power of 1 halves the cooldown.
        event.cooldown = (event.cooldown / (1 + charmPower)).toLong()

        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }

    override fun onFruitJuiced(charm: Charm, source: ItemStack, event: JuiceFruitEvent) {
        val player = event.entityLiving as? PlayerEntity ?: return
        val inventory = InvWrapper(player.inventory)
        val waterCount = InventoryUtils.getItemCount(inventory, event.water, true)
        val fruitCount = InventoryUtils.getItemCount(inventory, event.fruit, true)

        val charmPower = charm.getPower(source)
        // The batch is bounded by the scarcer of water and fruit as well as by power, so all three
        // stacks get the same count.
        val amount = min(min(waterCount, fruitCount), (1 + (3 * charmPower)).toInt())
        event.fruit.count = amount
        event.result.count = amount
        event.water.count = amount
        event.cooldown = (event.cooldown / (1 + charmPower)).toLong()

        ItemJewelry.useCharges(source, 10, event.entityLiving)
    }

}
