/*
 * Anvil block holding a TileEntityAnvil. Using it opens the anvil's screen through NetworkHooks;
 * in func_196270_a a held ItemHammer posts a cancellable HammerStrikeEvent, feeds the event's hit
 * count into the tile entity, then damages the hammer, starts a short cooldown and plays particles
 * and sounds scaled by that count. getDrops returns the block item itself.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.TileEntityAnvil
import com.teltavel.rsmc.event.skill.HammerStrikeEvent
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.skill.SkillRequirements

import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.particles.ParticleTypes
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.Hand
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvents
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.network.NetworkHooks

class BlockAnvil(p: Block.Properties) : BlockAutoInject(p, SkillRequirements()) {

    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        return listOf(ItemStack(this))
    }

    override fun func_180664_k(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT_MIPPED
    }

    override fun func_220051_a(
        state: BlockState,
        worldIn: World,
        pos: BlockPos,
        player: PlayerEntity,
        handIn: Hand,
        hit: BlockRayTraceResult
    ): Boolean {

        // When worldIn.field_72995_K is set the method just returns true; the screen opens only
        // from the other branch, and only for a TileEntityAnvil.
        if (worldIn.field_72995_K) {
            return true
        } else {
            val tileEntity = worldIn.func_175625_s(pos)
            if (tileEntity is TileEntityAnvil) {
                val playerEntity = player as ServerPlayerEntity
                NetworkHooks.openGui(playerEntity, tileEntity, pos)
            }
            return true
        }
    }

    override fun hasTileEntity(state: BlockState?): Boolean {
        return true
    }

    override fun createTileEntity(state: BlockState?, world: IBlockReader?): TileEntity? {
        return TileEntityAnvil()
    }

    /**
     * Any failed check returns before the hammer is damaged or the cooldown is set.
     */
    override fun func_196270_a(state: BlockState, worldIn: World, pos: BlockPos, player: PlayerEntity) {
        val hammer = player.func_184586_b(Hand.MAIN_HAND)
        if (hammer.func_77973_b() !is ItemHammer) return
        // Hammer strikes are limited by a short per-player cooldown
        if (player.persistentData.func_74763_f("lastAnvilSwing") > System.currentTimeMillis()) return
        val te = worldIn.func_175625_s(pos) as? TileEntityAnvil ?: return
        val item = hammer.func_77973_b() as ItemHammer
        val amount = item.hitAmount

        // Listeners may cancel the strike or change hits; from here on event.hits, not hitAmount,
        // drives progress, particles and the loud sound.
        val event = HammerStrikeEvent(player, hammer, amount, worldIn, pos)
        if (MinecraftForge.EVENT_BUS.post(event)) return
        // A rejected strike costs nothing: no durability loss and no cooldown.
        if (!te.updateProgress(player, event.hits)) return

        hammer.func_222118_a(1, player) {
            it.func_213334_d(Hand.MAIN_HAND)
        }

        // The stamp is 125 ms ahead: a strike at t=1000 blocks others while the clock reads below
        // 1125.
        player.persistentData.func_74772_a("lastAnvilSwing", System.currentTimeMillis() + 125)
        // 16 particles spawn above the top centre; horizontal speeds get a random sign and a size
        // in [0, 2·magnitude), vertical speed points only upward. Example: hits 10 gives magnitude
        // 0.5, so every component stays below 1.0.
        val magnitude = event.hits / 20.0
        for (i in 0..15) {
            val i1 = worldIn.field_73012_v.nextInt(2) * 2 - 1
            val di = (worldIn.field_73012_v.nextInt(2) * 2 - 1) * magnitude * worldIn.field_73012_v.nextDouble() * 2.0
            val dj = magnitude * worldIn.field_73012_v.nextDouble() * 2.0
            val dk = (worldIn.field_73012_v.nextInt(2) * 2 - 1) * magnitude * worldIn.field_73012_v.nextDouble() * 2.0
            worldIn.func_195594_a(ParticleTypes.field_197614_g, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5, di, dj, dk)
        }
        // Ten or more hits add a full-volume sound; the quiet one below, at volume 0.1 and pitch
        // between 0.5 and 1.5, plays on every strike that gets this far.
        if (event.hits >= 10) {
            worldIn.func_184134_a(
                pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, SoundEvents.field_187754_de, SoundCategory.WEATHER, 1.0f, 1.0f,
                true
            )
        }
        worldIn.func_184134_a(
            pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, SoundEvents.field_187689_f, SoundCategory.BLOCKS, 0.1f,
            0.5f + 1f * worldIn.field_73012_v.nextFloat(), false
        )
    }

}
