/*
 * Cleans a grimy herb when the player uses it. The player's persistent "lastHerbClean" cooldown
 * and the skill requirements are checked first, then a CleanHerbEvent is posted that listeners can
 * cancel or alter. If it goes through, requirements are applied, the clean herb is given and the
 * grimy herbs are consumed. The cooldown the Herblore skill derives from 2000 ms is then stored.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.wrapper.InvWrapper

class ItemHerbGrimy(properties: Properties, private val requirements: SkillRequirements, private val herb: HerbItemKit) : Item(properties) {

	override fun func_77659_a(world: World, player: PlayerEntity, hand: Hand): ActionResult<ItemStack> {
		val stack = player.func_184586_b(hand)
		// "lastHerbClean" holds the time at which the next herb may be cleaned
		if (player.persistentData.func_74763_f("lastHerbClean") > System.currentTimeMillis()) {
			return ActionResult.newResult(ActionResultType.PASS, stack)
		}
		val failedRequirement = requirements.getFailedRequirement(player)
		if (failedRequirement != null) {
			if (world.field_72995_K) {
				player.func_145747_a(failedRequirement.failureText)
			}
			return ActionResult.newResult(ActionResultType.PASS, stack)
		}
        val cooldown = player.getRsmc().skills.getSkill(Skills.HERBLORE).getCooldown(2000L)
        val event = CleanHerbEvent(player, getStack(this), getStack(herb.clean), cooldown)
		// Forge's post returns true when a listener cancels the event, so nothing is consumed and
		// no cooldown is stored.
		if (MinecraftForge.EVENT_BUS.post(event)) {
			return ActionResult.newResult(ActionResultType.PASS, stack)
		}
		if (!world.field_72995_K) {
			// Everything here uses the event's stacks, so listeners can change what is given and
			// how many grimy herbs are consumed; that count also goes to applyAll.
			requirements.applyAll(player, event.grimyHerb.func_190916_E())
			InventoryUtils.addPlayerItem(player, event.cleanHerb, true)
			InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), event.grimyHerb, event.grimyHerb.func_190916_E(), true)
		}
        // This is written on both sides of the side flag, so the first check also blocks repeat
        // use until the cooldown passes.
        player.persistentData.func_74772_a("lastHerbClean", System.currentTimeMillis() + event.cooldown)

		return ActionResult.newResult(ActionResultType.SUCCESS, stack)

	}

}
