/*
 * Implements a fire block whose burning state lives in a TileEntityFire that each new block
 * creates with this block's burnTime. Right-clicking tries fuel first: held BlockPlanks add a
 * tenth of burnTime, subject to the planks' skill requirements and a cap of twice the tile
 * entity's default burn time. If that path does not handle the click, the held item's cooking
 * recipe is tried. The companion's canLightFire decides where a fire may be placed and is used
 * from BlockLog before a log is turned into fire.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.tileentity.TileEntityFire
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.entity.Entity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.BlockRenderLayer
import net.minecraft.util.DamageSource
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.shapes.ISelectionContext
import net.minecraft.util.math.shapes.VoxelShape
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.IBlockReader
import net.minecraft.world.World
import net.minecraftforge.items.wrapper.InvWrapper
import java.util.Random

/**
 * burnTime sets each new tile entity's starting burn and, divided by 10, the fuel one plank adds.
 */
class BlockFire(properties: Properties, private val burnTime: Int, private val particles: BlockAnimateTick): BlockAutoInject(properties.func_200951_a(15), SkillRequirements()) {
    override fun func_196262_a(state: BlockState, world: World, pos: BlockPos, entityIn: Entity) {
        // Every entity handed to this callback takes 1f from the given damage source, with no
        // further checks.
        entityIn.func_70097_a(DamageSource.field_76372_a , 1f)
    }

     companion object {
        /**
         * Coordinates run 0 to 16 across x and z but only 0 to 3 in y, giving a low flat box.
         */
        private val BOTTOM_SHAPE = Block.func_208617_a(0.0, 0.0, 0.0, 16.0, 3.0, 16.0)

        /**
         * Returns true only when the material of the state below pos passes its check and none of
         * the four horizontal neighbours holds a BlockLog or BlockFire; the first failing test
         * returns false.
         */
        fun canLightFire(world: World, pos: BlockPos): Boolean {
            val block = world.func_180495_p(pos.func_177977_b()) // Block below

            if (!block.func_185904_a().func_76220_a()) {
                return false
            }
            val north = pos.func_177978_c()
            if (isLogOrFire(world, north)) {
                return false
            }
            val south = pos.func_177968_d()
            if (isLogOrFire(world, south)) {
                return false
            }
            val east = pos.func_177974_f()
            if (isLogOrFire(world, east)) {
                return false
            }
            val west = pos.func_177976_e()
            if (isLogOrFire(world, west)) {
                return false
            }

            return true
        }

        /**
         * Uses "is" checks, so subclasses of BlockLog or BlockFire also count.
         */
        private fun isLogOrFire(world: World, pos: BlockPos): Boolean {
            val block = world.func_180495_p(pos).func_177230_c()
            return (block is BlockLog || block is BlockFire)
        }
    }

    /**
     * Returns false only when pos has no TileEntityFire or the held item is not BlockPlanks, so
     * the caller can move on to cooking; every other path returns true, even when no fuel is
     * added.
     */
    private fun addFuelToFire(world: World, pos: BlockPos, player: PlayerEntity, itemInHand: ItemStack): Boolean {
        val fire = world.func_175625_s(pos) as? TileEntityFire ?: return false
        val planks = Block.func_149634_a(itemInHand.func_77973_b()) as? BlockPlanks ?: return false

        // On a failed requirement the message is sent only on the client side, and nothing is
        // consumed.
        val failedReq = planks.burnRequirements.getFailedRequirement(player)
        if (failedReq != null) {
            if (world.field_72995_K) {
                player.func_145747_a(failedReq.failureText)
            }
            return true
        }

        // Fire is full
        val plankBurnTime = this.burnTime / 10
        // With burnTime 600 and defaultBurnTime 600, a plank adds 60 and the cap is 1200;
        // remaining 1140 reaches exactly 1200 and is refused, while 1139 is accepted and becomes
        // 1199.
        if (fire.remainingBurnTime + plankBurnTime >= fire.defaultBurnTime * 2) {
            if (world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.fire.too_big"))
            }
            return true
        }

        fire.remainingBurnTime += plankBurnTime
        // Removes one of the held item from the player's inventory through an InvWrapper.
        InventoryUtils.consumeAmount(InvWrapper(player.field_71071_by), itemInHand, 1, true)
        planks.burnRequirements.applyAll(player)
        return true
    }

    private fun cookItem(world: World, player: PlayerEntity, itemInHand: ItemStack): Boolean {
        // A held item with no recipe yields null and so false; otherwise the result is whatever
        // useRecipe returns for this player and the world's random.
        val recipe = CookingRecipes.getRecipe(itemInHand.func_77973_b())?.useRecipe(player, world.func_201674_k())
        return recipe ?: false
    }

    /**
     * Fuel is tried before cooking, so held planks never reach the recipe lookup.
     */
    override fun func_220051_a(state: BlockState, world: World, pos: BlockPos, player: PlayerEntity, hand: Hand, hit: BlockRayTraceResult): Boolean {
        val itemInHand = player.func_184586_b(hand)

        if (addFuelToFire(world, pos, player, itemInHand)) {
            return true
        }

        if (cookItem(world, player, itemInHand)) {
            return true
        }

        return false
    }

    override fun func_180655_c(stateIn: BlockState, worldIn: World, pos: BlockPos, rand: Random) {
        particles.animateTick(stateIn, worldIn, pos, rand)
    }

    override fun func_220053_a(state: BlockState, worldIn: IBlockReader, pos: BlockPos, context: ISelectionContext): VoxelShape{
        return BOTTOM_SHAPE
    }

    /**
     * Always drops one fixed item, whatever the player or position.
     */
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> {
        return listOf(ItemStack(Items.field_196155_l))
    }

    override fun hasTileEntity(state: BlockState): Boolean {
        return true
    }

    /**
     * Each new tile entity starts burning with this block's burnTime.
     */
    override fun createTileEntity(state: BlockState, world: IBlockReader): TileEntity? {
        val fire = TileEntityFire()

        fire.startBurning(burnTime)

        return fire
    }

    override fun func_220081_d(state: BlockState, worldIn: IBlockReader, pos: BlockPos): Boolean {
        return false
    }

    /**
     * Uses the cutout-mipped layer.
     */
    override fun func_180664_k(): BlockRenderLayer {
        return BlockRenderLayer.CUTOUT_MIPPED
    }
}
