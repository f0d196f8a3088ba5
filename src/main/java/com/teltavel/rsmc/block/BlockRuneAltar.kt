/*
 * Turns rune essence into runes, or charges an orb, when a player uses this block, and records the
 * block's position with the world when it is placed. The use handler picks a path by the held
 * item: essence goes to craftRunes and any other stack goes to chargeOrb. Both paths check a
 * cooldown time stored in the player's persistent data and check skill requirements. Each then
 * posts a cancellable Forge event whose fields set the amounts and cooldown, gives the output,
 * consumes the inputs and stores the new cooldown end time. Rune yield combines getBaseMultiplier
 * with a per-essence chance from getPartialChance, both driven by runecrafting level and
 * levelForMultiple.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.ChargeOrbEvent
import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.item.SpellCaster
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils
import com.teltavel.rsmc.world.addRuneAltar
import java.util.HashMap
import java.util.Random
import kotlin.math.floor
import kotlin.math.min
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.wrapper.InvWrapper

/**
 * levelForMultiple is the runecrafting level step at which each essence yields one more guaranteed
 * rune. craftingRequirement gates crafting and also sets the lower edge of the first chance band.
 * chargingRequirement gates and rewards orb charging, and runeKit supplies the rune, orb and
 * talisman items.
 */
class BlockRuneAltar(
    properties: Properties,
    private val craftingRequirement: SkillRequirements,
    private val levelForMultiple: Int,
    private val chargingRequirement: SkillRequirements,
    private val runeKit: RuneItemKit
) : Block(properties) {

    /**
     * Chooses the path by the item in the given hand: rune essence crafts runes, and every other
     * stack, empty or not, tries to charge an orb.
     */
    @Suppress("override_deprecation")
    override fun func_220051_a(
        state: BlockState,
        world: World,
        pos: BlockPos,
        player: PlayerEntity,
        hand: Hand,
        hit: BlockRayTraceResult
    ): Boolean {
        val stack = player.func_184586_b(hand)

        if (stack.func_77973_b() == ItemLibrary.item_rune_essence) {
            return craftRunes(world, player, stack)
        }

        return chargeOrb(world, player, stack, hand)
    }

    private fun chargeOrb(
        world: World,
        player: PlayerEntity,
        stack: ItemStack,
        hand: Hand
    ): Boolean {
        // Reports the use as handled without acting when field_72995_K is set, so inventory
        // changes happen only on the other side.
        if (world.field_72995_K) return true

        // lastOrbCharge holds the millisecond time when the previous charge's cooldown ends,
        // written at the end of this method; until then every use is ignored.
        if (player.persistentData.func_74763_f("lastOrbCharge") >= System.currentTimeMillis()) return true

        val inv = InvWrapper(player.field_71071_by)

        if (!InventoryUtils.inventoryHasItem(inv, ItemStack(ItemLibrary.item_orb_uncharged), true)) {
            player.func_145747_a(TranslationTextComponent("info.charging.need_orb"))
            return true
        }

        // When the held item is a SpellCaster, its own requirements are checked and it may cut the
        // rune list later. For other items the null-safe calls skip both steps.
        val spellCaster = stack.func_77973_b() as? SpellCaster
        val requirements = spellCaster?.getRequirements(stack)

        requirements?.getFailedRequirement(player)?.let {
            player.func_145747_a(it.getFailureText())
            return true
        }

        chargingRequirement.getFailedRequirement(player)?.let {
            player.func_145747_a(it.getFailureText())
            return true
        }

        val cooldown = player.getRsmc().skills.getSkill(Skills.MAGIC).getCooldown(4000)
        val event = ChargeOrbEvent(player, 1, 64, 16, cooldown)
        // A cancelled event stops the charge before anything is taken. Otherwise the rune amounts,
        // orb count and cooldown are read from the event, so listeners can change them.
        if (MinecraftForge.EVENT_BUS.post(event)) return true

        val map = HashMap<Item, Int>()

        map[runeKit.rune] = event.otherRunes
        // Adding to an existing entry matters when the altar's own rune is the cosmic rune. With
        // otherRunes 64 and cosmicRunes 16, the single entry becomes 80 instead of being
        // overwritten.
        map[ItemLibrary.kit_cosmic.rune] = (map[ItemLibrary.kit_cosmic.rune] ?: 0) + event.cosmicRunes

        val runeStacks = map.keys.map { ItemStack(it) }.toMutableList()

        // Only items still in runeStacks after reduceRunes are checked and consumed below, so a
        // rune the caster removes costs nothing.
        spellCaster?.reduceRunes(stack, player, runeStacks)

        val actualItems = runeStacks.map { it.func_77973_b() }
        // Every cost is checked before anything is given or taken, so a shortfall in any rune
        // leaves the inventory unchanged.
        map.forEach { (item, amount) ->
            if (!actualItems.contains(item)) return@forEach

            val itemStack = ItemStack(item)
            if (InventoryUtils.getItemCount(
                    inv,
                    itemStack,
                    true
                ) < amount
            ) {
                player.func_145747_a(TranslationTextComponent("info.charging.need_runes", itemStack.func_200301_q()))
                return true
            }
        }

        // From here the charge is committed: the requirements are applied, the charged orbs are
        // given, and one uncharged orb and the rune costs are consumed.
        chargingRequirement.applyAll(player)
        InventoryUtils.addPlayerItem(player, ItemStack(runeKit.orb, event.chargedOrb), true)
        InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), ItemStack(ItemLibrary.item_orb_uncharged), 1, true)

        map.forEach { (item, amount) ->
            if (!actualItems.contains(item)) return@forEach
            InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), ItemStack(item), amount, true)
        }

        stack.func_222118_a(1, player) { it.func_213334_d(hand) }
        player.persistentData.func_74772_a("lastOrbCharge", System.currentTimeMillis() + event.cooldown)

        return true
    }

    /**
     * One plus the number of whole levelForMultiple steps in the effective level. With a step of
     * 11, level 10 gives 1 and level 22 gives 3.
     */
    private fun getBaseMultiplier(player: PlayerEntity): Int {
        val level = player.getRsmc().skills.getSkill(Skills.RUNECRAFTING).effectiveLevel

        val base = level.toDouble() / levelForMultiple
        return floor(base).toInt() + 1
    }

    /**
     * The chance rises linearly from 0 toward 0.5 across the current level band. Below
     * levelForMultiple the band runs from craftingRequirement.level to levelForMultiple, and
     * otherwise it runs one step below multiplier times the step. With a step of 11 and level 27,
     * the band is 22 to 33 and the chance is 0.5 times 5 over 11, about 0.227.
     */
    private fun getPartialChance(player: PlayerEntity): Double {
        val level = player.getRsmc().skills.getSkill(Skills.RUNECRAFTING).effectiveLevel
        val multiplier = getBaseMultiplier(player)

        val lowerBound = if (level < levelForMultiple) levelForMultiple else ((multiplier) * levelForMultiple)
        val previousLowerBound =
            if (level < levelForMultiple) craftingRequirement.level else (lowerBound - levelForMultiple)

        return (0.5 * (level - previousLowerBound)) / (lowerBound - previousLowerBound)
    }

    /**
     * With 4 essence at level 27 and a step of 11, the result is 12 guaranteed runes plus 0 to 4
     * extra runes.
     */
    private fun getAmountOfRunes(essence: Int, player: PlayerEntity, rand: Random): Int {
        val multiplier = getBaseMultiplier(player)
        var extra = 0
        val chance = getPartialChance(player)

        // Each essence has a chance to yield one extra rune
        for (i in 0 until essence) {
            val roll = rand.nextDouble()
            if (roll < chance) {
                extra++
            }
        }

        return (essence * multiplier) + extra
    }

    private fun craftRunes(
        world: World,
        player: PlayerEntity,
        stack: ItemStack
    ): Boolean {
        // Unlike chargeOrb, these early exits return false.
        if (world.field_72995_K) return false
        if (player.persistentData.func_74763_f("lastRuneCraft") >= System.currentTimeMillis())
            return false

        if (!craftingRequirement.canAccess(player)) return false

        val playerInventory = InvWrapper(player.field_71071_by)
        // Counts the held essence across the player's inventory, not only the held stack.
        val essenceInInventory = InventoryUtils.getItemCount(playerInventory, stack, true)
        val talisman = ItemStack(runeKit.talisman)
        // The talisman route needs func_70093_af, at least 64 essence and a talisman in the
        // inventory; otherwise at most 4 essence are crafted per use.
        val usedTalisman =
            player.func_70093_af() && essenceInInventory >= 64 && InventoryUtils.inventoryHasItem(
                playerInventory,
                talisman,
                true
            )

        val amt = if (usedTalisman) 64 else min(essenceInInventory, 4)
        val cooldown = player.getRsmc().skills.getSkill(Skills.RUNECRAFTING).getCooldown(4000)

        val event = RuneCraftEvent(player, runeKit.rune, usedTalisman, amt, cooldown)
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false
        }

        // Listeners may change usedTalisman, so the talisman is removed according to the event,
        // not the local value.
        if (event.usedTalisman) {
            InventoryUtils.consumeInventoryItem(playerInventory, talisman, true)
        }

        // The rune yield is capped at the essence the player owns. applyAll and consumeAmount use
        // event.essenceCrafted as it stands.
        val essence = min(essenceInInventory, event.essenceCrafted)

        craftingRequirement.applyAll(player, event.essenceCrafted)

        var crafted = getAmountOfRunes(essence, player, world.field_73012_v)
        // Output is added in stacks of at most 64, so 150 runes arrive as 64, 64 and 22.
        while (crafted > 0) {
            val runeStack = ItemStack(runeKit.rune, min(crafted, 64))
            crafted -= runeStack.func_190916_E()

            InventoryUtils.addPlayerItem(player, runeStack, true)
        }

        InventoryUtils.consumeAmount(playerInventory, stack, event.essenceCrafted, true)

        // lastRuneCraft uses the same end-time scheme as lastOrbCharge, with the cooldown taken
        // from the event.
        player.persistentData.func_74772_a("lastRuneCraft", System.currentTimeMillis() + event.cooldown)

        return true
    }

    /**
     * Records the altar's registry name and position through addRuneAltar. A block without a
     * registry name is not recorded.
     */
    @Suppress("override_deprecation")
    override fun func_220082_b(
        state: BlockState,
        worldIn: World,
        pos: BlockPos,
        oldState: BlockState,
        isMoving: Boolean
    ) {
        val altarName = this.registryName ?: return
        worldIn.addRuneAltar(altarName.toString(), pos)
    }
}
