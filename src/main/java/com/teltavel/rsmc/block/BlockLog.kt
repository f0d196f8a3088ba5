/*
 * Implements a log block that drops itself and, when right-clicked with flint and steel, turns
 * into the fire block from its wood kit. The attempt passes a per-player cooldown,
 * BlockFire.canLightFire, the light requirements and a cancellable MakeFireEvent, in that order.
 * On success, the new fire's owner is set and the held item is damaged. The next allowed time is
 * stored, and the requirements are applied on the server only.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.tileentity.TileEntityFire
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.MakeFireEvent
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge

class BlockLog(
        properties: Properties,
        requirements: SkillRequirements,
        particles: BlockAnimateTick,
        private val lightRequirements: SkillRequirements,
        private val woodKit: WoodItemKit<*>,
)
: BlockLogBase(properties, requirements, particles) {

    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        return listOf(ItemStack(this))
    }

    private fun tryLightFire(world: World, pos: BlockPos, player: PlayerEntity, hand: Hand): Boolean {
        val itemInHand = player.func_184586_b(hand)

        // Any other held item returns false, so the click is left unhandled.
        if (itemInHand.func_77973_b() != Items.field_151033_d) {
            return false
        }

        // "lastFire" holds the earliest time in ms when the next fire is allowed; before then the
        // click is consumed silently.
        if (player.persistentData.func_74763_f("lastFire") > System.currentTimeMillis()) {
            return true
        }

        // The check runs at the log's own position, so it covers the block below the log and the
        // log's four horizontal neighbours.
        if (!BlockFire.canLightFire(world, pos)) {
            if (world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.log.cant_light"))
            }
            return true
        }

        val failedReq = lightRequirements.getFailedRequirement(player)
        if (failedReq != null) {
            if (world.field_72995_K) {
                player.func_145747_a(failedReq.failureText)
            }
            return true
        }

        // The stored cooldown is read back from event.cooldown rather than from fireDelay; with a
        // cooldown of 1500 at time 10000, lastFire becomes 11500.
        val fireDelay = player.getRsmc().skills.getSkill(Skills.FIREMAKING).getCooldown(2000)
        val event = MakeFireEvent(player, world, pos, fireDelay)
        // A cancelled event leaves the log, item and cooldown untouched but still reports the
        // click as handled.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return true
        }

        // Replacing the log with the fire block creates a TileEntityFire that starts burning
        // through BlockFire.createTileEntity.
        world.func_180501_a(pos, woodKit.fire.func_176223_P(), 2)
        // The owner is set only when a TileEntityFire is found at pos.
        val fire = world.func_175625_s(pos) as? TileEntityFire
        if (fire != null) {
            fire.owner = player
        }

        // Damage the flint and steel
        itemInHand.func_222118_a(1, player) { it.func_213334_d(hand) }
        player.persistentData.func_74772_a("lastFire", System.currentTimeMillis() + event.cooldown)
        // The cooldown above is written on both sides, but the requirements are applied only on
        // the server.
        if (!world.field_72995_K) {
            lightRequirements.applyAll(player)
        }

        return true
    }

    override fun func_220051_a(state: BlockState, world: World, pos: BlockPos, player: PlayerEntity, hand: Hand, hit: BlockRayTraceResult): Boolean {
        // Every click is passed to tryLightFire, and its result is returned as is.
        return tryLightFire(world, pos, player, hand)
    }
}
