/*
 * Handles one pickpocketing action: a success roll scaled by the player's thieving effectiveness,
 * then a weighted pick from a drop table whose items go to the inventory or, for gold coins, to
 * the stored coin total. A failed roll sends the optional failure message and deals 1 damage
 * instead. The same object adds a guide entry under the pickpocket category when added as a plugin
 * object and removes it when removed.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetPlayerCoinsMessage
import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.ItemGuide
import com.teltavel.rsmc.util.InventoryUtils
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.DamageSource
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.fml.network.PacketDistributor
import java.util.Random

class Pickpocket(
    val requirements: SkillRequirements,
    icon: ItemStack,
    displayName: String,
    private val baseChance: Double,
    private val failureMessage: ITextComponent?,
    private val successMessage: ITextComponent?,
    private val items: List<WeightedObject<Drop>>
) : PluginObject {

    /**
     * Uses the same weighted pick and item roll as a successful pickpocket, but with no chance
     * roll and nothing given; returns an empty list when no entry is chosen.
     */
    fun getDrops(rng: Random): List<ItemStack> {
        return WeightedObjects.getRandomItem(rng, items)?.theObject?.getItems(rng) ?: listOf()
    }

    /**
     * Recomputed on each read; it is 0 when the requirements list no thieving level.
     */
    private val level get() = requirements.getRequirement(Skills.THIEVING)?.level ?: 0

    private val guide: Guide = ItemGuide(
        level,
        icon,
        TranslationTextComponent("guide.thieving.pickpocket.notification", displayName),
        TranslationTextComponent("guide.thieving.pickpocket.description", displayName),
    )

    override fun onAdded() {
        Skills.THIEVING.skillGuide.addGuide(guide, "guide.thieving.category.pickpocket")
    }

    override fun onRemoved() {
        Skills.THIEVING.skillGuide.removeGuide(guide, "guide.thieving.category.pickpocket")
    }

    fun doPickpocket(entity: PlayerEntity){
        val rng = entity.rng
        val eff = entity.getRsmc().skills[Skills.THIEVING].getEffectiveness(level)
        // Moves the chance from baseChance toward 1 by effectiveness: baseChance 0.6 and
        // effectiveness 0.5 give 0.4 * 0.5 + 0.6 = 0.8.
        val chance = (1 - baseChance) * eff + baseChance

        // nextDouble is below 1, so a chance of 1 never fails; with a chance of 0.8, about one
        // roll in five fails.
        if(rng.nextDouble() >= chance){
            failureMessage?.let(entity::sendMessage)
            entity.attackEntityFrom(DamageSource("pickpocket"), 1.0f)
            return
        }

        val drop = WeightedObjects.getRandomItem(rng, items)
        drop?.let {
            val loot = it.theObject.getItems(rng)
            successMessage?.let(entity::sendMessage)
            for (item in loot) {
                // Coins skip the inventory and are added to the stored coin count, and on the
                // server the new total is sent to this player's client.
                if(item.item == ItemLibrary.item_gold_coin){
                    entity.getRsmc().goldPieces += item.count
                    if(entity is ServerPlayerEntity){
                        RSMCPacketHandler.send(
                                PacketDistributor.PLAYER.with { entity },
                                SetPlayerCoinsMessage(entity.getRsmc().goldPieces)
                        )
                    }
                    continue
                }
                InventoryUtils.addPlayerItem(entity, item, true)
            }
            requirements.applyAll(entity)
        } ?: run {
            entity.sendMessage(TranslationTextComponent("info.general.nothing_happens"))
        }
    }
}
