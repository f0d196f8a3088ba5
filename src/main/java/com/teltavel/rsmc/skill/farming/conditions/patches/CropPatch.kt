package com.teltavel.rsmc.skill.farming.conditions.patches

import net.minecraft.block.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.util.IItemProvider
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Defines a fixed 3 by 3 patch: eight func_150346_d blocks around an open centre, one level below
 * the position. The layout array and check describe the same ring. The layout is filled once in
 * init with single-item stacks.
 */
object CropPatch : FarmingPatch {
    override val width = 3
    override val height = 3

    /**
     * Declared without a value and assigned exactly once in init.
     */
    override val layout: Array<ItemStack>

    init {
        // 3x3 dirt ring with an empty centre
        val stacks = Array(9) { ItemStack.field_190927_a }
        // Indices are row-major, as x + y * 3, so index 4 is the centre and all others form the
        // ring.
        stacks[0] = Blocks.field_150346_d.getStack()
        stacks[1] = Blocks.field_150346_d.getStack()
        stacks[2] = Blocks.field_150346_d.getStack()
        stacks[3] = Blocks.field_150346_d.getStack()
        stacks[4] = ItemStack.field_190927_a
        stacks[5] = Blocks.field_150346_d.getStack()
        stacks[6] = Blocks.field_150346_d.getStack()
        stacks[7] = Blocks.field_150346_d.getStack()
        stacks[8] = Blocks.field_150346_d.getStack()

        layout = stacks
    }

    // Single-item stack of this provider
    private fun IItemProvider.getStack(): ItemStack = ItemStack(this)

    /**
     * Tests the eight neighbours one level below pos and never the centre. Any other block rejects
     * the patch immediately.
     */
    override fun check(world: IWorld, pos: BlockPos): Boolean {
        for (dx in -1..1) {
            for (dz in -1..1) {
                if (dx != 0 || dz != 0) {
                    val state = world.func_180495_p(pos.func_177982_a(dx, -1, dz))
                    if (state.func_177230_c() != Blocks.field_150346_d) {
                        return false
                    }
                }
            }
        }

        return true
    }
}
