/*
 * Lets only the owner recorded in a TileEntityFarming break or harvest a plant block. Other
 * players are refused, with a message throttled by a deadline kept in their persistent data. A
 * right-click by the owner runs an ordered set of checks: plant data, skill requirements, dead,
 * diseased, growth. Only then does it post a GrowPlantEvent and, if that event is not cancelled,
 * apply the requirements and run the plant's generator. Random display ticks show coloured
 * particles for diseased and fully grown plants.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.tileentity.TileEntityFarming
import com.teltavel.rsmc.event.skill.GrowPlantEvent
import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.stats.Stats
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge

/**
 * Block which allows RSMC to control farming.
 */
class BlockFarming(properties: Block.Properties) : Block(properties) {
    /**
     * Owners, and positions without a TileEntityFarming, get the superclass value; everyone else
     * gets -1f.
     */
    override fun func_180647_a(state: BlockState, player: PlayerEntity, worldIn: IBlockReader,
                               pos: BlockPos): Float {
        val te = worldIn.func_175625_s(pos)

        if (te is TileEntityFarming) {
            if (te.isOwner(player))
                return super.func_180647_a(state, player, worldIn, pos)

            // The key holds a deadline rather than the last notice time. A notice at 10000 ms
            // stores 14000, so every attempt before 14000 is refused silently.
            if (player.persistentData.func_74763_f("lastNotify.farming") > System.currentTimeMillis()) {
                return -1f
            }
            // The message is sent only when field_72995_K is set, but the deadline is written
            // either way.
            if (player.field_70170_p.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.plant.not_yours"))
            }
            player.persistentData.func_74772_a("lastNotify.farming", System.currentTimeMillis() +
                    4000)

            return -1f
        }
        return super.func_180647_a(state, player, worldIn, pos)
    }

    override fun func_180664_k() = BlockRenderLayer.CUTOUT_MIPPED

    /**
     * The superclass is not called here; the method only records the stat and adds 0.005
     * exhaustion.
     */
    override fun func_180657_a(worldIn: World, player: PlayerEntity, pos: BlockPos, state: BlockState,
                               te: TileEntity?, stack: ItemStack) {
        player.func_71029_a(Stats.field_188065_ae.func_199076_b(this))

        // Increase the player's exhaustion
        player.func_71020_j(0.005f)
    }

    override fun func_180655_c(state: BlockState, world: World, pos: BlockPos, rand: java.util.Random) {
        val te = world.func_175625_s(pos)
        // The two checks are independent, so a plant that is both diseased and finished emits both
        // colours, ten particles in all.
        if (te is TileEntityFarming) {
            if (te.isDiseased)
                doParticles(world, pos, rand, Colors.COLOR_PLANT_DISEASED)
            if (te.isFinishedGrowing)
                doParticles(world, pos, rand, Colors.COLOR_CYAN)

        }
    }

    private fun doParticles(world: World, pos: BlockPos, rand: java.util.Random, color: Int) {
        // Unpacks 8-bit channels into the 0 to 1 range. For example, 0x00FFFF gives r 0.0, g 1.0
        // and b 1.0.
        val r = (color shr 16 and 0xFF) / 255.0
        val g = (color shr 8 and 0xFF) / 255.0
        val b = (color shr 0 and 0xFF) / 255.0

        var i = 0
        while (i < 5) {
            // Each particle lands at a random point inside the block's unit cube, and the colour
            // goes in the last three argument slots.
            val x = pos.func_177958_n() + rand.nextDouble()
            val y = pos.func_177956_o() + rand.nextDouble()
            val z = pos.func_177952_p() + rand.nextDouble()

            world.func_195594_a(ParticleLibrary.spell, x, y, z, r, g,
                    b)

            i++
        }
    }

    override fun func_220051_a(state: BlockState, world: World, pos: BlockPos, player: PlayerEntity,
                               handIn: Hand, hit: BlockRayTraceResult): Boolean {
        // All outcomes report true; harvesting logic runs only when field_72995_K is false.
        if (world.field_72995_K)
            return true

        val te = world.func_175625_s(pos)

        if (te !is TileEntityFarming) {
            return true
        } else {
            if (!te.isOwner(player)) {
                // Update watching player
                te.updateWatchingPlayer(player)

                return true
            }

            // If the player right-clicks on a plant tile entity, then it should attempt to harvest
            // it.
            val plantData = PlantDatas.findMatchingPlant(this)
            // A block with no matching PlantDatas entry is simply ignored.
            if (plantData == null) {
                return true
            }

            // Does the player meet all the requirements?
            val failedRequirement = plantData.checkHealth.getFailedRequirement(player)
            if (failedRequirement != null) {
                player.func_145747_a(failedRequirement.failureText)
                return true
            }

            // Is the plant dead?
            if (te.isDead) {
                player.func_145747_a(TranslationTextComponent("info.plant.dead"))
                return true
            }

            // Is the plant diseased?
            if (te.isDiseased) {
                player.func_145747_a(TranslationTextComponent("info.plant.unhealthy"))
                return true
            }

            // Is the tile entity finished growing?
            if (!te.isFinishedGrowing) {
                // For an unfinished plant, poor growing conditions take precedence. The progress
                // message appears only if conditions are fine and isHealthy is true; otherwise
                // nothing is said.
                if (!plantData.canGrowHere(world, pos)) {
                    player.func_145747_a(TranslationTextComponent("info.plant.conditions"))
                } else if (te.isHealthy) {
                    // A percentComplete of 0.4567 becomes "45.67%".
                    val percent = String.format("%.2f", te.percentComplete * 100) + '%'
                    player.func_145747_a(TranslationTextComponent("info.plant.healthy", percent))
                }

                return true
            }

            // If the event is NOT canceled, then the player gets the item
            val event = GrowPlantEvent(player, world, pos, this)
            // A cancelled event stops the harvest before any requirement is applied or anything is
            // generated.
            if (MinecraftForge.EVENT_BUS.post(event))
                return true

            // Requirements are applied before the generator runs, so the skill effects happen even
            // if generation produces nothing.
            plantData.checkHealth.applyAll(player)
            plantData.generator.generate(world, world.field_73012_v, pos)
        }
        return true
    }

    override fun hasTileEntity(state: BlockState?): Boolean {
        return true
    }

    override fun createTileEntity(state: BlockState?, world: IBlockReader?): TileEntity? {
        // Each placed block gets a fresh TileEntityFarming, which every ownership and growth check
        // in this class reads.
        return TileEntityFarming()
    }
}
