/*
 * Hoe item that checks its skill requirements and then converts the clicked block using a fixed
 * table, sometimes giving the player an item. Grass becomes dirt, dirt becomes air and is given
 * back as a dirt item, and each compost block from ItemFactories becomes air with nothing given.
 * The sound plays regardless of the world's side flag. The block change, one point of tool damage
 * and applyAll happen only when that flag is false.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import java.util.function.Consumer
import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.ItemUseContext
import net.minecraft.util.ActionResultType
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvents
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

class ItemHoe(
	properties: Properties,
	private val baseItem: Item,
	private val requirements: SkillRequirements
) : Item(properties),
	DecoratableItem {

	// Block that is hoed -> (block it becomes, item given to the player)
	private val mappings: HashMap<Block, Pair<Block, ItemStack>> = hashMapOf(
		Blocks.field_196658_i to Pair(Blocks.field_150346_d, ItemStack.field_190927_a),
		Blocks.field_150346_d to Pair(Blocks.field_150350_a, ItemStack(Blocks.field_150346_d)),
		*ItemFactories.compostBlocks.map {
			// An empty stack here means no item is added to the player's inventory.
			Pair(it, Pair<Block, ItemStack>(Blocks.field_150350_a, ItemStack.field_190927_a))
		}.toTypedArray()
	)

	override fun getBaseItem(stack: ItemStack): Item = baseItem

	override fun func_195939_a(context: ItemUseContext): ActionResultType {
		val player = context.func_195999_j() ?: return ActionResultType.PASS
		val world = context.func_195991_k()

		val failedRequirement = requirements.getFailedRequirement(player)
		if (failedRequirement != null) {
			if (!world.field_72995_K) {
				player.func_145747_a(failedRequirement.failureText)
			}
			return ActionResultType.PASS
		}

		val pos = context.func_195995_a()
		val state = world.func_180495_p(pos)
		val block = state.func_177230_c()
		val pair = mappings[block]
		if (pair != null) {
			val convertTo = pair.first
			val newItem = pair.second
			// Only non-empty results are given, and as a copy, so the shared stack kept in
			// mappings is never handed out and changed.
			if (!newItem.func_190926_b()) {
				val stack = newItem.func_77946_l()
				InventoryUtils.addPlayerItem(player, stack, true)
			}

			world.func_184133_a(player, pos, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1.0f, 1.0f)

			if (!world.field_72995_K) {
				// The block flags 11 are 1 + 2 + 8, notifying neighbours and clients of the
				// change.
				world.func_180501_a(pos, convertTo.func_176223_P(), 11)
				// Damages the used stack by 1, and the callback sends the break animation for the
				// hand used if the stack breaks.
				context.func_195996_i().func_222118_a(1, player, Consumer { it.func_213334_d(context.func_221531_n()) })
				requirements.applyAll(player)
			}

			return ActionResultType.SUCCESS
		}
		return ActionResultType.PASS
	}

	/**
	 * Returns false for any block other than grass; otherwise it sets dirt with the same flags 11.
	 */
	private fun tryHoeGrass(block: Block, world: World, pos: BlockPos): Boolean {
		val grassBlock = Blocks.field_196658_i
		if (block !== grassBlock) {
			return false
		}
		val dirt = Blocks.field_150346_d
		world.func_180501_a(pos, dirt.func_176223_P(), 11)
		return true
	}

}
