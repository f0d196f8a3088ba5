/*
 * Lets a charm turn harvested iron ore drops into the same number of iron bars, editing the
 * event's drop list in place. Smithing experience is awarded and jewelry charges are spent only
 * when the conversion fires.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraftforge.event.world.BlockEvent

class CharmInfernus(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Chance to turn harvested iron ore straight into iron bars, granting smithing xp
    override fun onHarvest(charm: Charm, source: ItemStack, event: BlockEvent.HarvestDropsEvent) {
        if(event.state.func_177230_c() != ItemLibrary.kit_ore_iron.block) return
        val player = event.harvester
        // Harvests with no harvester are left unchanged.
        player?.let {
            // The chance scales with power: at power 1.0 the roll succeeds about half the time,
            // and at 2.0 or more it always succeeds.
            if(it.func_70681_au().nextDouble() < 0.5 * charm.getPower(source)) {
                val drops = event.drops
                val ironOre = drops.filter { it.func_77973_b() == ItemLibrary.kit_ore_iron.item }
                val count = ironOre.map { it.func_190916_E() }.sum()
                // Each converted ore gives 6.25 xp, so 4 ore give 25 xp.
                val exp = 6.25 * count
                drops.removeAll(ironOre)
                drops.add(ItemStack(ItemLibrary.kit_iron.bar, count))
                it.getRsmc().skills.getSkill(Skills.SMITHING).addXP(exp, it)
                // The cost is a flat 10 charges, however many ore were converted.
                ItemJewelry.useCharges(source, 10, it)
            }
        }
    }
}
