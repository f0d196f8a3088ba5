/*
 * A tool item with a fixed dig speed and skill requirements. Its efficiency applies when one of
 * its tool types suits the block, or when the isEffective predicate accepts it.
 * getEfficiencyModifier returns -1 for an entity that fails the requirements, with at most one
 * chat notice every 3 seconds, and 1 otherwise. Hitting an entity costs 2 durability. Breaking a
 * block with nonzero hardness costs 1, counted on the server only.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.block.BlockState
import net.minecraft.entity.LivingEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.common.ToolType

class ItemTool(
	properties: Properties,
	private val baseItem: Item,
	private val efficiency: Float,
	private val requirements: SkillRequirements,
	private val isEffective: (state: BlockState) -> Boolean
) : Item(properties), EfficiencyProvider, DecoratableItem {

	override fun getBaseItem(stack: ItemStack): Item {
		return baseItem
	}

	override fun func_150893_a(stack: ItemStack, state: BlockState): Float {
		val toolTypes: Set<ToolType> = this.getToolTypes(stack)

		// Any matching tool type wins first; the predicate covers blocks that no tool type claims.
		for (type in toolTypes) {
			if (state.isToolEffective(type)) {
				return efficiency
			}
		}

		if (isEffective(state)) {
			return efficiency
		}

		return super.func_150893_a(stack, state)
	}

	override fun getEfficiencyModifier(entity: LivingEntity, stack: ItemStack, state: BlockState): Float {
		val failure = requirements.getFailedRequirement(entity)
		if (failure != null) {
			// "lastNotify.tool" stores when the next failure notice may be shown, so a player
			// mining repeatedly is not spammed.
			val time = entity.persistentData.func_74763_f("lastNotify.tool")
			if (time < System.currentTimeMillis()) {
				if (entity.field_70170_p.field_72995_K) {
					entity.func_145747_a(failure.failureText)
				}
				entity.persistentData.func_74772_a("lastNotify.tool", System.currentTimeMillis() + 3000L)
			}
			return -1f
		}
		return 1f
	}

	override fun func_77644_a(stack: ItemStack, target: LivingEntity, attacker: LivingEntity): Boolean {
		// The callback sends the main-hand break event when the stack runs out of durability.
		stack.func_222118_a(2, attacker) { it.func_213361_c(EquipmentSlotType.MAINHAND) }
		return true
	}

	override fun func_179218_a(stack: ItemStack, worldIn: World, state: BlockState, pos: BlockPos, entityLiving: LivingEntity): Boolean {
		// Blocks with zero hardness break instantly and cost no durability; the check is skipped
		// on the client, so damage is applied once.
		if (!worldIn.field_72995_K && state.func_185887_b(worldIn, pos) != 0.0f) {
			stack.func_222118_a(1, entityLiving) { it.func_213361_c(EquipmentSlotType.MAINHAND) }
		}
		return true
	}

}
