package com.teltavel.rsmc.skill.farming.conditions.patches

import com.teltavel.rsmc.block.BlockPlanks
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.block.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld

/**
 * Describes a square patch with an odd side of patchSize * 2 + 1. Plank blocks form the outer
 * ring, the func_150346_d block fills the cells inside it, and the centre is left out of both.
 * check tests that pattern one level below pos, and makeLayout builds the same pattern as a
 * row-major stack array. For example, patchSize 2 gives a 5 by 5 grid with 16 plank cells, 8 inner
 * cells and a free centre.
 */
class BorderedPatch(private val patchSize: Int) : FarmingPatch {
    /**
     * With patchSize 0 the grid is 1 by 1, so the border loop tests the single centre cell four
     * times.
     */
    override val width = patchSize * 2 + 1
    override val height = patchSize * 2 + 1

    /**
     * This must stay below width and height, because makeLayout reads them while the object is
     * being built. If those were not yet set, the array would have size zero.
     */
    override val layout: Array<ItemStack> = makeLayout()

    override fun check(world: IWorld, pos: BlockPos): Boolean {
        // Each d walks all four edges at once, so the corners are visited more than once. Any
        // block that is not a BlockPlanks rejects the patch immediately.
        for (d in -patchSize..patchSize) {
            val leftState = world.func_180495_p(pos.func_177982_a(-patchSize, -1, d))
            if (leftState.func_177230_c() !is BlockPlanks) {
                return false
            }

            val rightState = world.func_180495_p(pos.func_177982_a(patchSize, -1, d))
            if (rightState.func_177230_c() !is BlockPlanks) {
                return false
            }

            val northState = world.func_180495_p(pos.func_177982_a(d, -1, -patchSize))
            if (northState.func_177230_c() !is BlockPlanks) {
                return false
            }

            val southState = world.func_180495_p(pos.func_177982_a(d, -1, patchSize))
            if (southState.func_177230_c() !is BlockPlanks) {
                return false
            }
        }

        // This covers only the cells strictly inside the border, minus the centre. With patchSize
        // 1 the range is 0..0, so only the centre falls in it, it is skipped, and no inner cell is
        // tested.
        for (dx in -patchSize + 1..patchSize - 1) {
            for (dz in -patchSize + 1..patchSize - 1) {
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

    /**
     * Stores the value row by row: the index is x + y * width, with x as column and y as row.
     */
    private fun <T> Array<T>.set(x: Int, y: Int, t: T) {
        this[x + y * width] = t
    }

    private fun makeLayout(): Array<ItemStack> {
        val dirtBlock = Blocks.field_150346_d
        val dirt = dirtBlock.getStack()

        val plank = ItemLibrary.kit_wood_common.planks.getStack()

        // Cells that are never set, including the centre, keep the initial field_190927_a stack.
        val ret = Array(width * height) { ItemStack.field_190927_a }

        // Planks around

        // We have 4 lines of planks, make sure they meet up at all corners
        for (d in -patchSize..patchSize) {
            // left
            ret.set(0, d + patchSize, plank)
            // right
            ret.set(patchSize * 2, d + patchSize, plank)
            // north
            ret.set(d + patchSize, 0, plank)
            // south
            ret.set(d + patchSize, patchSize * 2, plank)
        }

        // Dirt

        for (dx in -patchSize + 1..patchSize - 1) {
            for (dz in -patchSize + 1..patchSize - 1) {
                if (dx != 0 || dz != 0) {
                    // Shifting by patchSize maps the offsets to array coordinates. With patchSize
                    // 2, dx = -1 and dz = 1 land at column 1, row 3, which is index 16.
                    ret.set(dx + patchSize, dz + patchSize, dirt)
                }
            }
        }

        // Columns correspond to the x offset and rows to the z offset that check tests, so the
        // layout mirrors check.
        return ret
    }
}
