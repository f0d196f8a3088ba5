/*
 * Forwards many skill, combat, block and living events to the charms an entity wears, so each
 * charm can react to or change the event. Each subscriber picks the entity whose equipment counts
 * and a callback taking (CharmBase, Charm, ItemStack, event). The callback is either a named
 * closure object or a CharmBase member reference. The shared passEvent path reads that entity's
 * neck and hand slots and calls the callback once per distinct charm base, neck first. Cancelled
 * events reach no charm, and the object keeps no state of its own.
 */
package com.teltavel.rsmc.eventhandler

import com.google.common.base.Objects
import com.teltavel.rsmc.data.getRsmc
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
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingDropsEvent
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.EventPriority
import net.minecraftforge.eventbus.api.SubscribeEvent

@Suppress("unused", "IfThenToElvis")
object CharmHandler {

    /**
     * LOWEST priority makes charms run after all higher-priority listeners, so they see the values
     * those listeners have already changed and any cancellation they made.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun buryBonesPre(event: BuryBonesEvent) = passEvent(event, CharmHandlerBuryBonesPreClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun catchFish(event: CatchFishEvent) = passEvent(event, CharmHandlerCatchFishClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun cleanHerb(event: CleanHerbEvent) = passEvent(event, CharmHandlerCleanHerbClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun cookItem(event: CookItemEvent) = passEvent(event, CharmHandlerCookItemClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun craftRecipe(event: CraftItemEvent) = passEvent(event, CharmHandlerCraftRecipeClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun fletchItem(event: FletchItemEvent) = passEvent(event, CharmHandlerFletchItemClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun juiceFruit(event: JuiceFruitEvent) = passEvent(event, CharmHandlerJuiceFruitClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun makeFire(event: MakeFireEvent) = passEvent(event, CharmHandlerMakeFireClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun craftRune(event: RuneCraftEvent) = passEvent(event, CharmHandlerCraftRuneClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun scatterAshes(event: ScatterAshesEvent) = passEvent(event, CharmHandlerScatterAshesClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun searchNest(event: SearchNestEvent) = passEvent(event, CharmHandlerSearchNestClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smeltItem(event: SmeltEvent.Item) = passEvent(event, CharmHandlerSmeltItemClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smeltingTicks(event: SmeltEvent.Ticks) = passEvent(event, CharmHandlerSmeltingTicksClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smithItem(event: SmithEvent.Item) = passEvent(event, CharmHandlerSmithItemClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smithingHits(event: SmithEvent.Hits) = passEvent(event, CharmHandlerSmithingHitsClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun stringBow(event: StringBowEvent) = passEvent(event, CharmHandlerStringBowClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun usePotion(event: UsePotionEvent) = passEvent(event, CharmHandlerUsePotionClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun useTalisman(event: UseTalismanEvent) = passEvent(event, CharmHandlerUseTalismanClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun hammerUsed(event: HammerStrikeEvent) = passEvent(event, CharmHandlerHammerUsedClosure)

    /**
     * Here a CharmBase member reference is used instead of a closure; it fits the callback type
     * because CharmBase becomes the receiver and the remaining three arguments follow in order.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun blockConstruct(event: BlockConstructedEvent) = passEvent(event, CharmBase::onBlockConstruct)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun plantSeed(event: PlantSeedEvent) = passEvent(event, CharmHandlerPlantSeedClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun plantGrow(event: GrowPlantEvent) = passEvent(event, CharmHandlerPlantGrowClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun brewPotion(event: CrucibleEvent.Brew) = passEvent(event, CharmHandlerBrewPotionClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun potionTicks(event: CrucibleEvent.Ticks) = passEvent(event, CharmHandlerPotionTicksClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onStamina(event: StaminaEvent) {
        // One StaminaEvent type carries both directions, and isDrain picks which callback the
        // charms receive, so a charm never sees drain and regen through the same hook.
        if(event.isDrain) passEvent(event, CharmHandlerOnStaminaDrainClosure)
        else passEvent(event, CharmHandlerOnStaminaRegenClosure)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun breakSpeed(event: PlayerEvent.BreakSpeed) = passEvent(event, CharmBase::onEfficiency)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun breakBlock(event: BlockEvent.BreakEvent) {
        // BreakEvent is not a LivingEvent, so the player has to be passed explicitly to the
        // three-argument passEvent.
        val player = event.player
        passEvent(event, player, CharmBase::onBlockBreak)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun placeBlock(event: BlockEvent.EntityPlaceEvent) {
        // If the placing entity is not a LivingEntity it has no charm equipment to read, so the
        // handler returns without doing anything.
        val player = event.entity as? LivingEntity ?: return
        passEvent(event, player, CharmHandlerPlaceBlockClosure)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onHarvest(event: BlockEvent.HarvestDropsEvent) {
        // A null harvester means nobody's charms are consulted for these drops.
        val player = event.harvester ?: return
        passEvent(event, player, CharmHandlerOnHarvestClosure)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onHeal(event: LivingHealEvent) = passEvent(event, CharmHandlerOnHealClosure)

    /**
     * The dying entity's own charms are consulted, not the killer's.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onDeath(event: LivingDeathEvent) = passEvent(event, event.entityLiving, CharmHandlerOnDeathClosure)

    /**
     * Here the charms come from the entity that func_76346_g returns for the damage source, not
     * from the dropping entity; if that is not a LivingEntity the handler returns. The explicit
     * Unit type is needed because the expression body contains a return.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onDrops(event: LivingDropsEvent): Unit = passEvent(event, event.source.func_76346_g() as? LivingEntity ?: return, CharmHandlerOnDropsClosure)

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onHitChance(event: HitChanceEvent) {
        // The same event goes through the attacker's charms first and then the defender's, so the
        // defender's charms see any change the attacker's charms made; the same callback serves
        // both sides.
        passEvent(event, event.attacker, CharmHandlerOnHitChanceClosure)
        passEvent(event, event.entityLiving, CharmHandlerOnHitChanceClosure)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onCombatDamage(event: CombatDamageEvent) {
        // Same order as hit chance: attacker's charms adjust the damage first, then the target's.
        passEvent(event, event.attacker, CharmHandlerOnCombatDamageClosure)
        passEvent(event, event.entityLiving, CharmHandlerOnCombatDamageClosure)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onPlayerEvent(event: PlayerEvent) = passEvent(event, CharmHandlerOnPlayerEventClosure)

    /**
     * Guava's Objects.equal is null-safe, so two empty slots count as a match. If neck and hand
     * hold charms with the same base, only the neck one fires, so the effect is not applied twice.
     */
    private fun charmMatch(charm1: Charm?, charm2: Charm?): Boolean = Objects.equal(charm1?.charmBase, charm2?.charmBase)

    /**
     * Overload for LivingEvents; it uses the event's own living entity and does nothing when that
     * entity is null.
     */
    private fun <T : LivingEvent> passEvent(event: T, method: (CharmBase, Charm, ItemStack, T) -> Unit): Unit = passEvent(event, event.entityLiving ?: return, method)

    private fun <T : Event> passEvent(event: T, entity: LivingEntity, method: (CharmBase, Charm, ItemStack, T) -> Unit) {
        // Cancellation is checked once, before either slot runs, so if the neck charm cancels the
        // event the hand charm is still called.
        if (event.isCanceled) return
        val inv = entity.getRsmc().equipment.inventory
        val neckCharm = Charms.getCharm(inv.neck)
        val handCharm = Charms.getCharm(inv.hand)
        passCharm(inv.neck, neckCharm, event, method)
        // Neck always goes before hand; the hand is skipped only when its charm base equals the
        // neck's.
        if (!charmMatch(neckCharm, handCharm)) passCharm(inv.hand, handCharm, event, method)
    }

    private fun <T : Event> passCharm(item: ItemStack, charm: Charm?, event: T, method: (CharmBase, Charm, ItemStack, T) -> Unit) {
        // Nothing is called when item.func_190926_b() is true or when Charms.getCharm found no
        // charm for the stack.
        if (item.func_190926_b() || charm == null) return
        // The charm's base is passed as the first argument, which lets CharmBase member references
        // such as onEfficiency run with that base as the receiver.
        method.invoke(charm.charmBase, charm, item, event)
    }
}
