/*
 * Defines the shape of a charm type: identity fields, a tooltip built from translation keys, and
 * one no-op hook per game event. Each hook receives the Charm, which pairs a gem with this base,
 * the jewelry stack carrying it, and the event. A type such as CharmAgile or CharmApothecary
 * overrides only the hooks it needs and sizes its effect with charm.getPower(source). The wears
 * extension lets hook code check by identity whether a stack is the one an entity has equipped.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.CombatDamageEvent
import com.teltavel.rsmc.event.HitChanceEvent
import com.teltavel.rsmc.event.skill.BlockConstructedEvent
import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.CrucibleEvent
import com.teltavel.rsmc.event.skill.FletchItemEvent
import com.teltavel.rsmc.event.skill.GrowPlantEvent
import com.teltavel.rsmc.event.skill.HammerStrikeEvent
import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.event.skill.PlantSeedEvent
import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.event.skill.ScatterAshesEvent
import com.teltavel.rsmc.event.skill.SearchNestEvent
import com.teltavel.rsmc.event.skill.SmeltEvent
import com.teltavel.rsmc.event.skill.SmithEvent
import com.teltavel.rsmc.event.skill.StaminaEvent
import com.teltavel.rsmc.event.skill.StringBowEvent
import com.teltavel.rsmc.event.skill.UsePotionEvent
import com.teltavel.rsmc.event.skill.UseTalismanEvent
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.entity.LivingEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingDropsEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent

/* A kind of charm: CharmHandler passes it each event of the jewelry's wearer; a charm overrides the hooks it acts on */
interface CharmBase {
    /**
     * The stem of the translation keys charm.rsmc.<name> and charm.rsmc.<name>.description that
     * tooltip reads.
     */
    val name: String
    /**
     * Charm.getPower divides the set gem's tier by this gem's tier and caps the result at 1:
     * preferred tier 4 with a tier 2 gem gives 0.5.
     */
    val preferredGem: GemItemKit
    /**
     * getPower halves the power unless the stack's item is this exact instance, compared by
     * identity.
     */
    val preferredItem: Item
    val itemIcon: ItemStack

    /* Name and description lines shown on the charming table */
    val tooltip: List<String>
        get() = listOf(TranslationTextComponent("charm.rsmc.$name").func_150254_d(), TranslationTextComponent("charm.rsmc.$name.description").func_150254_d())

    /**
     * Every hook does nothing by default, so adding a hook here leaves existing charm types
     * unchanged; hooks act by changing the event, as CharmAgile scales event.rate.
     */
    fun onBonesCovered(charm: Charm, source: ItemStack, event: BuryBonesEvent) {}
    fun onFishCaught(charm: Charm, source: ItemStack, event: CatchFishEvent) {}
    fun onHerbCleaned(charm: Charm, source: ItemStack, event: CleanHerbEvent) {}
    fun onItemCooked(charm: Charm, source: ItemStack, event: CookItemEvent) {}
    fun onItemCrafted(charm: Charm, source: ItemStack, event: CraftItemEvent) {}
    fun onItemFletched(charm: Charm, source: ItemStack, event: FletchItemEvent) {}
    fun onFruitJuiced(charm: Charm, source: ItemStack, event: JuiceFruitEvent) {}
    fun onFireMake(charm: Charm, source: ItemStack, event: MakeFireEvent) {}
    fun onRuneCraft(charm: Charm, source: ItemStack, event: RuneCraftEvent) {}
    fun onAshesScattered(charm: Charm, source: ItemStack, event: ScatterAshesEvent) {}
    fun onNestSearched(charm: Charm, source: ItemStack, event: SearchNestEvent) {}
    fun onItemSmelted(charm: Charm, source: ItemStack, event: SmeltEvent.Item) {}
    /**
     * Like potionTicks below, which CharmApothecary uses to lower requiredTicks, these hooks take
     * a Ticks or Hits event the charm can change.
     */
    fun smeltingTicks(charm: Charm, source: ItemStack, event: SmeltEvent.Ticks) {}
    fun onItemSmithed(charm: Charm, source: ItemStack, event: SmithEvent.Item) {}
    fun smithingHits(charm: Charm, source: ItemStack, event: SmithEvent.Hits) {}
    fun onBowStrung(charm: Charm, source: ItemStack, event: StringBowEvent) {}
    fun onPotionUsed(charm: Charm, source: ItemStack, event: UsePotionEvent) {}
    fun onTalismanUsed(charm: Charm, source: ItemStack, event: UseTalismanEvent) {}
    fun onHammerStrike(charm: Charm, source: ItemStack, event: HammerStrikeEvent) {}
    fun onBlockConstruct(charm: Charm, source: ItemStack, event: BlockConstructedEvent) {}
    fun onSeedPlanted(charm: Charm, source: ItemStack, event: PlantSeedEvent) {}
    fun onPlantGrown(charm: Charm, source: ItemStack, event: GrowPlantEvent) {}
    fun onPotionBrewed(charm: Charm, source: ItemStack, event: CrucibleEvent.Brew) {}
    fun potionTicks(charm: Charm, source: ItemStack, event: CrucibleEvent.Ticks) {}
    /**
     * Drain and regeneration share the StaminaEvent type, so only which hook is called tells them
     * apart.
     */
    fun onStaminaDrain(charm: Charm, source: ItemStack, event: StaminaEvent) {}
    fun onStaminaRegen(charm: Charm, source: ItemStack, event: StaminaEvent) {}
    fun onEfficiency(charm: Charm, source: ItemStack, event: PlayerEvent.BreakSpeed) {}
    fun onBlockBreak(charm: Charm, source: ItemStack, event: BlockEvent.BreakEvent) {}
    fun onBlockPlace(charm: Charm, source: ItemStack, event: BlockEvent.EntityPlaceEvent) {}
    fun onHarvest(charm: Charm, source: ItemStack, event: BlockEvent.HarvestDropsEvent) {}
    fun onHeal(charm: Charm, source: ItemStack, event: LivingHealEvent) {}
    fun onDeath(charm: Charm, source: ItemStack, event: LivingDeathEvent) {}
    fun onDrops(charm: Charm, source: ItemStack, event: LivingDropsEvent) {}
    /**
     * In combat hooks, wears lets an implementation check whether source is equipped on a given
     * entity.
     */
    fun onHitChance(charm: Charm, source: ItemStack, event: HitChanceEvent) {}
    fun onDamage(charm: Charm, source: ItemStack, event: CombatDamageEvent) {}
    fun onEvent(charm: Charm, source: ItemStack, event: PlayerEvent) {}
}

/* Whether [stack] is the very jewelry worn by this entity (combat events reach both sides' charms) */
internal fun LivingEntity.wears(stack: ItemStack): Boolean {
    // Only the neck and hand slots count; jewelry anywhere else gives false.
    val inv = rsmc.equipment.inventory
    // === compares references, so an equal but separate copy of the stack does not match.
    return inv.neck === stack || inv.hand === stack
}
