/*
 * Places and guards a trap block backed by a TileEntityDeadfall. When it is set on top of a
 * Blocks.field_150347_e block, the two are swapped so that the deadfall ends up underneath.
 * Otherwise its own tile entity is initialised with the placer, and a player placer also spends
 * one item of cobblestack to fill the space above it. From then on the tile entity's isOwner check
 * decides who gets the normal break value, and breaking always yields one copy of the block.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.TileEntityDeadfall
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.shapes.ISelectionContext
import net.minecraft.util.math.shapes.VoxelShape
import net.minecraft.util.math.shapes.VoxelShapes
import net.minecraft.world.IBlockReader
import net.minecraft.world.IWorldReader
import net.minecraft.world.World
import net.minecraftforge.items.wrapper.InvWrapper

class BlockDeadfall(properties: Block.Properties)
    : BlockAutoInject(properties, SkillRequirements()) {

    /**
     * Breaking yields one stack holding this block, whatever the player, position or state.
     */
    override fun getDrops(player: PlayerEntity, world: World, pos: BlockPos, state: BlockState): List<ItemStack> =
        listOf(ItemStack(this))

    override fun func_180633_a(world: World, pos: BlockPos, state: BlockState, placer: LivingEntity?,
                            stack: ItemStack) {
        // Without a placer there is nothing to pass to init, so the tile entity is left
        // uninitialised.
        if (placer == null)
            return
        // A successful swap handles the whole placement, including init on the moved tile entity,
        // so the code below must not run a second time.
        if (placeExistingTrap(world, pos, placer))
            return

        val deadfall = world.func_175625_s(pos) as? TileEntityDeadfall
        if (deadfall != null) {
            // Initializes the deadfall
            deadfall.init(placer)

            // Only players have the field_71071_by inventory to draw from; other living placers
            // get a deadfall with nothing set above it.
            if (placer is PlayerEntity) {
                val cobblestack = ItemStack(Blocks.field_150347_e)
                val inv = InvWrapper(placer.field_71071_by)

                val above = pos.func_177984_a()
                // If the player has a cobblestone, place the cobblestone above
                if (InventoryUtils.inventoryHasItem(inv, cobblestack, true) && world.func_175623_d(above)) {
                    // The item is consumed only after the block is set, and only when the
                    // inventory holds cobblestack and the position above passes func_175623_d.
                    world.func_180501_a(above, Blocks.field_150347_e.func_176223_P(), 2)
                    InventoryUtils.consumeAmount(inv, cobblestack, 1, true)
                    return
                }
            }
        }
    }

    /**
     * The trap's own position becomes field_150347_e and the position below becomes this block,
     * and the tile entity created there is initialised. If the block below is anything else,
     * nothing changes and false is returned.
     */
    private fun placeExistingTrap(world: World, pos: BlockPos, placer: LivingEntity): Boolean {
        val below = pos.func_177977_b()
        val state = world.func_180495_p(below)
        if (state.func_177230_c() != Blocks.field_150347_e)
            return false

        world.func_180501_a(pos, Blocks.field_150347_e.func_176223_P(), 2)
        world.func_180501_a(below, this.func_176223_P(), 2)
        val deadfall = world.func_175625_s(below) as? TileEntityDeadfall
        if (deadfall != null) {
            deadfall.init(placer)

            return true
        }

        return false
    }

    override fun hasTileEntity(state: BlockState): Boolean {
        return true
    }

    override fun createTileEntity(state: BlockState, world: IBlockReader): TileEntity? {
        return TileEntityDeadfall()
    }

    override fun func_180647_a(state: BlockState, player: PlayerEntity, worldIn: IBlockReader, pos: BlockPos): Float {
        val te = worldIn.func_175625_s(pos)

        // Only a TileEntityDeadfall can refuse a player: non-owners get -1f, while owners and
        // positions without that tile entity fall through to the superclass value.
        if (te is TileEntityDeadfall) {
            if (!te.isOwner(player))
                return -1f
            return super.func_180647_a(state, player, worldIn, pos)
        }
        return super.func_180647_a(state, player, worldIn, pos)
    }

    /**
     * Placement validity depends only on func_200132_m of the state directly below; the deadfall's
     * own state plays no part.
     */
    override fun func_196260_a(state: BlockState, worldIn: IWorldReader, pos: BlockPos): Boolean {
        val blockstate = worldIn.func_180495_p(pos.func_177977_b())
        return blockstate.func_200132_m()
    }

    override fun func_220053_a(state: BlockState, worldIn: IBlockReader,
                            pos: BlockPos, context: ISelectionContext): VoxelShape {
        // The six bounds evaluate to 0.375, 0, 0.375, 0.625, 1, 0.625, so the x and z pairs are
        // each 0.25 apart and centred on 0.5, and y covers the full 0 to 1.
        return VoxelShapes.func_197873_a(6.0 /
                16.0, 0.0, 6.0 /
                16.0, 10.0 /
                16.0, 1.0, 10.0 /
                16.0);
    }
}
