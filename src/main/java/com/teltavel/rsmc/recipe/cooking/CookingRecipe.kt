/*
 * Decides whether a player may cook one recipe and, if so, rolls between burning and cooking it.
 * useRecipe checks, in order, the cooldown stored in the player's persistent data, the skill
 * requirements, the inventory ingredients and a cancellable CookItemEvent. When field_72995_K is
 * set on the player's world it stops there and only sends messages. Otherwise it sets the next
 * cooldown, rolls the success chance, grants outputs and experience on success and consumes the
 * inputs either way.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.CookItemEvent
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils
import java.util.Random
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.wrapper.InvWrapper

class CookingRecipe(
		val requirements: SkillRequirements,
		private val noBurnLevel: Int,
		val inputs: Array<ItemStack>,
		val outputs: Array<ItemStack>
) {
	/**
	 * Each input stack must be matched in the inventory by at least as many items as its
	 * func_190916_E value.
	 */
	private fun hasIngredients(player: PlayerEntity): Boolean = inputs.all {
		val itemCount = InventoryUtils
				.getItemCount(InvWrapper(player.field_71071_by), it, true)
		itemCount >= it.func_190916_E()
	}

	private fun consumeInputs(player: PlayerEntity) {
		inputs.forEach { InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), it, it.func_190916_E(), true) }
	}

	private fun giveOutputs(player: PlayerEntity) {
		outputs.forEach {
			val item = it.func_77946_l()
			InventoryUtils.addPlayerItem(player, item, true)
		}
	}

	/**
	 * Returns false when the attempt is refused and true once it goes ahead, including the early
	 * return when field_72995_K is set.
	 */
	fun useRecipe(player: PlayerEntity, random: Random): Boolean {
		val data = player.persistentData
		// The stored value is the time the cooldown ends, so any current time before it refuses
		// the attempt.
		val lastCooked = data.func_74763_f("lastCookTime")
		if (lastCooked > System.currentTimeMillis())
			return false

		val requirement = requirements.getFailedRequirement(player)
		if (requirement != null) {
			// Failure messages are sent only when field_72995_K is set on the player's world.
			if (player.field_70170_p.field_72995_K)
				player.func_145747_a(requirement.failureText)
			return false
		}

		if (!hasIngredients(player)) {
			if (player.field_70170_p.field_72995_K)
				player.func_145747_a(TranslationTextComponent("info.cooking.ingredients"))
			return false
		}

		val cookingSkill = player.getRsmc().skills.getSkill(Skills.COOKING)
		val event = CookItemEvent(player, noBurnLevel,
				cookingSkill.getCooldown(2000L))
		// A listener that cancels the event stops the attempt, and noBurn and cooldown are read
		// back from the event below.
		if (MinecraftForge.EVENT_BUS.post(event))
			return false

		// The cooldown, the roll and all inventory changes happen only when field_72995_K is
		// false.
		if (player.field_70170_p.field_72995_K)
			return true

		data.func_74772_a("lastCookTime", System.currentTimeMillis() + event.cooldown)
		val levelRequirement = requirements.getRequirement(Skills.COOKING)
		val levelReq = levelRequirement?.level ?: 0

		// With a level requirement of 0, noBurn 35 and effective level 10, the chance is 0.5 +
		// 10/35 × 0.5 ≈ 0.64, and at level 35 it reaches 1.0.
		val chance = 0.5 + (cookingSkill.effectiveLevel - levelReq) / (event.noBurn - levelReq).toDouble() * 0.5

		if (random.nextDouble() >= chance)
			player.func_145747_a(TranslationTextComponent("info.cooking.failure"))
		else {
			requirements.applyAll(player).also { giveOutputs(player) }
			player.func_145747_a(TranslationTextComponent("info.cooking.success"))
		}

		// Inputs are used up whether the roll burned the food or succeeded.
		consumeInputs(player)
		return true
	}
}
