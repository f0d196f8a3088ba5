/*
 * Points a player toward the nearest known rune altar of the block this talisman is tied to.
 * Right-click checks a per-player cooldown timestamp, then posts a cancelable UseTalismanEvent
 * that may change the cooldown. It then looks up stored altar positions for the current dimension.
 * If the altar is 25 or more blocks away horizontally, the player is turned to face it and the
 * next allowed use time is saved. findNearestAltar also drops stored entries whose block is no
 * longer this altar.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.UseTalismanEvent
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Block
import net.minecraft.command.arguments.EntityAnchorArgument
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraft.nbt.CompoundNBT
import kotlin.math.pow
import kotlin.math.sqrt

class ItemTalisman(properties: Item.Properties, private val altarBlock: Block) : Item(properties) {

    override fun func_77659_a(world: World, player: PlayerEntity, hand: Hand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)

        // "lastTalisman" holds the earliest time in milliseconds when the next use is allowed; a
        // missing value reads as 0, so the first use passes.
        val time = player.persistentData.func_74763_f("lastTalisman")
        if (time > System.currentTimeMillis()) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // The base cooldown of 4000 ms goes through the Runecrafting skill's getCooldown.
        var cooldown: Long = player.getRsmc().skills.get(Skills.RUNECRAFTING).getCooldown(4000L)
        val event = UseTalismanEvent(player, stack, cooldown)
        // A canceled event stops the use before any cooldown is recorded.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // Listeners may have changed the cooldown, so the event's value replaces the computed one.
        cooldown = event.cooldown

        val pos = player.func_180425_c()
        val closest: BlockPos? = findNearestAltar(world, pos)
        if (closest == null) {
            // The chat message is sent only on the client side, so it is shown once.
            if (world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.talisman.not_found"))
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        val diffX = closest.func_177958_n() - player.field_70165_t
        val diffZ = closest.func_177952_p() - player.field_70161_v
        // Only horizontal distance counts: an altar 20 blocks east and 20 north is about 28.3
        // away, so the player is turned toward it.
        val distance = sqrt(diffX.pow(2) + diffZ.pow(2))

        if (distance < 25) {
            if (world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.talisman.in_range"))
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        player.func_200602_a(
            EntityAnchorArgument.Type.FEET,
            Vec3d(closest.func_177958_n().toDouble(), closest.func_177956_o().toDouble(), closest.func_177952_p().toDouble())
        )
        // The cooldown starts only after a successful pointing; every path returns PASS.
        player.persistentData.func_74772_a("lastTalisman", System.currentTimeMillis() + cooldown)
        return ActionResult.newResult(ActionResultType.PASS, stack)
    }

    private fun findNearestAltar(worldIn: World, pos: BlockPos): BlockPos? {
        val info = worldIn.func_72912_H()
        // Altar positions are kept in world info data for each dimension, under "runeAltars",
        // keyed by the altar block's registry name.
        val nbt = info.func_186347_a(worldIn.field_73011_w.func_186058_p())
        val altars = nbt.func_74775_l("runeAltars")
        if (altars.isEmpty) {
            return null
        }

        val altarName = altarBlock.registryName?.toString() ?: return null
        // Type 10 is the NBT compound tag, so each entry is a compound holding x, y and z.
        val list = altars.func_150295_c(altarName, 10)
        if (list.isEmpty()) {
            return null
        }

        // Stale entries are collected first and removed after the indexed loop, so the list does
        // not shift while it is walked.
        val locationsToRemove = HashSet<CompoundNBT>()
        val positions = HashSet<BlockPos>()
        val size = list.size
        for (i in 0 until size) {
            val loc = list.func_150305_b(i)
            val position = BlockPos(loc.func_74762_e("x"), loc.func_74762_e("y"), loc.func_74762_e("z"))
            val state = worldIn.func_180495_p(position)
            val block = state.func_177230_c()
            if (block != altarBlock) {
                locationsToRemove.add(loc)
            } else {
                positions.add(position)
            }
        }

        list.removeAll(locationsToRemove)
        if (positions.isEmpty()) {
            return null
        }

        if (positions.size == 1) {
            return positions.first()
        }

        // Sorting uses 3D distance from the player's block position, unlike the horizontal range
        // check in the caller.
        val ordered = positions.sortedBy {
            val x = it.func_177958_n() - pos.func_177958_n()
            val y = it.func_177956_o() - pos.func_177956_o()
            val z = it.func_177952_p() - pos.func_177952_p()
            (x * x + y * y + z * z).toDouble().pow(0.5)
        }

        return ordered[0]
    }

}
