/*
 * Places blocks in a World at positions given as offsets from a center, so one structure layout
 * can be built under any Rotation and with optional mirroring on X and Z. Every read or write goes
 * through setState, getState or getTileAt, which pass the offset through transform(BlockPos) and
 * add it to center. Directional properties go through transform(Direction) via facing and
 * horizontal, so orientations turn together with positions. The shape helpers loop over local
 * offsets and call setState once per position, and the sign helpers place a block before they
 * write its text through getTileAt.
 */
package com.teltavel.rsmc.world

import kotlin.ranges.IntRange

import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.block.ComparatorBlock
import net.minecraft.block.DoorBlock
import net.minecraft.block.LeverBlock
import net.minecraft.block.PistonBlock
import net.minecraft.block.PistonHeadBlock
import net.minecraft.block.RepeaterBlock
import net.minecraft.block.StairsBlock
import net.minecraft.block.StandingSignBlock
import net.minecraft.state.properties.AttachFace
import net.minecraft.state.properties.BlockStateProperties
import net.minecraft.state.properties.ComparatorMode
import net.minecraft.state.properties.DoubleBlockHalf
import net.minecraft.state.properties.Half
import net.minecraft.state.properties.PistonType
import net.minecraft.state.properties.StairsShape
import net.minecraft.tileentity.SignTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.Direction
import net.minecraft.util.Rotation
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.StringTextComponent
import net.minecraft.world.World

class WorldGenHelper(
        private val world: World, private val center: BlockPos,
        private val rotation: Rotation, reflectX: Boolean, reflectZ: Boolean
) {

    // -1 mirrors the axis, 1 leaves it unchanged
    private val reflectX = if (reflectX) -1 else 1
    /**
     * These Int properties shadow the Boolean constructor parameters. transform(BlockPos)
     * multiplies by them, and transform(Direction) compares them with -1.
     */
    private val reflectZ = if (reflectZ) -1 else 1

    fun pistonFacing(pos: BlockPos, direction: Direction, sticky: Boolean, extended: Boolean) {
        val block = if (sticky) Blocks.field_150320_F else Blocks.field_150331_J
        var state = block.func_176223_P().facing(direction)
        state = state.func_206870_a(PistonBlock.field_176320_b, extended)
        setState(pos, state)
        // The second state goes at pos.func_177972_a(direction). That is still a local offset, so
        // it passes through the same transform as pos, and both facings pass through
        // transform(Direction). The pair therefore stays lined up under any rotation or mirror.
        if (extended) {
            val headPos = pos.func_177972_a(direction)
            val head = Blocks.field_150332_K.func_176223_P().facing(direction).func_206870_a(PistonHeadBlock.field_176325_b, if (sticky) PistonType.STICKY else PistonType.DEFAULT)
            setState(headPos, head)
        }
    }

    private fun BlockState.facing(direction: Direction): BlockState = this.func_206870_a(BlockStateProperties.field_208155_H, transform(direction))

    private fun BlockState.horizontal(direction: Direction): BlockState = this.func_206870_a(BlockStateProperties.field_208157_J, transform(direction))

    fun ladder(pos: BlockPos, direction: Direction) {
        val state = Blocks.field_150468_ap.func_176223_P()
        val ladder = state.horizontal(direction)
        setState(pos, ladder)
    }

    fun door(pos: BlockPos, direction: Direction, door: Block, open: Boolean) {
        val state = door.func_176223_P()
        val doorRot = state.horizontal(direction)
        val doorOpen = doorRot.func_206870_a(DoorBlock.field_176519_b, open)

        setState(pos, doorOpen)
        // The UPPER state goes at pos.func_177984_a(). This is a local offset like pos, and
        // transform never changes y, so mirroring cannot split the two halves.
        setState(pos.func_177984_a(), doorOpen.func_206870_a(DoorBlock.field_176523_O, DoubleBlockHalf.UPPER))
    }

    fun stairs(pos: BlockPos, direction: Direction, stairs: Block, shape: StairsShape, half: Half) {
        val state = stairs.func_176223_P()
        val stairRot = state.horizontal(direction)
        val stairStuff = stairRot.func_206870_a(StairsBlock.field_176310_M, shape).func_206870_a(StairsBlock.field_176308_b, half)

        setState(pos, stairStuff)
    }

    fun repeater(pos: BlockPos, direction: Direction, delay: Int, powered: Boolean, locked: Boolean) {
        val state = Blocks.field_196633_cV.func_176223_P()
        val repeaterRot = state.horizontal(direction)
        val repeaterStuff = repeaterRot.func_206870_a(RepeaterBlock.field_176410_b, delay).func_206870_a(RepeaterBlock.field_176411_a, locked).func_206870_a(RepeaterBlock.field_196348_c, powered)

        setState(pos, repeaterStuff)
    }

    fun comparator(pos: BlockPos, direction: Direction, mode: ComparatorMode, powered: Boolean) {
        val state = Blocks.field_196762_fd.func_176223_P()
        val comparatorRot = state.horizontal(direction)
        val comparatorStuff = comparatorRot.func_206870_a(ComparatorBlock.field_176463_b, mode).func_206870_a(ComparatorBlock.field_196348_c, powered)

        setState(pos, comparatorStuff)
    }

    fun lever(pos: BlockPos, direction: Direction, face: AttachFace, powered: Boolean) {
        val state = Blocks.field_150442_at.func_176223_P()
        val leverRot = state.horizontal(direction)
        val leverStuff = leverRot.func_206870_a(LeverBlock.field_196366_M, face).func_206870_a(LeverBlock.field_176359_b, powered)
        setState(pos, leverStuff)
    }

    fun wallSign(pos: BlockPos, direction: Direction, sign: Block, text: Array<String>) {
        setState(pos, sign.func_176223_P().horizontal(direction))
        // The text is written after setState, so getTileAt looks at the position where the block
        // was just placed.
        setSignText(pos, text)
    }

    /**
     * rot is stored exactly as given. Unlike the Direction arguments of the other helpers, it is
     * not passed through transform, so rotating or mirroring the build leaves it unchanged.
     */
    fun sign(pos: BlockPos, rot: Int, sign: Block, text: Array<String>) {
        setState(pos, sign.func_176223_P().func_206870_a(StandingSignBlock.field_176413_a, rot))
        setSignText(pos, text)
    }

    private fun setSignText(loc: BlockPos, text: Array<String>) {
        val sign = getTileAt(loc)
        if (sign is SignTileEntity) {
            // At most four entries are written. A five-line array drops its last line, and a
            // two-line array leaves entries 2 and 3 as they were. Nothing is written if the tile
            // at loc is not a SignTileEntity, and that includes null.
            for (i in 0 until text.size.coerceAtMost(4))
                sign.field_145915_a[i] = StringTextComponent(text[i])
        }
    }

    fun cylinder(pos: BlockPos, radius: Int, height: Int, state: BlockState, hollow: Boolean) {
        for (x in -radius..radius) {
            for (z in -radius..radius) {
                // Columns are kept where x² + z² ≤ radius². With radius 2, (1,1) gives 2 and is
                // kept, while (2,1) gives 5 and is skipped. A height of 0 or less writes nothing.
                if (x * x + z * z <= radius * radius) {
                    for (y in 0 until height) {
                        setState(pos.func_177982_a(x,y,z), state)
                    }
                }
            }
        }
        // Hollowing overwrites the inside with airState using radius - 1, leaving a one-block
        // shell. With radius 0 the inner call has radius -1, its range 1..-1 is empty, and the
        // single column stays.
        if (hollow) {
            val airState = Blocks.field_150350_a.func_176223_P()
            cylinder(pos, radius - 1, height, airState, false)
        }
    }

    /**
     * The result is inclusive at both ends whatever the argument order, so range(5, 2) and
     * range(2, 5) both give 2..5.
     */
    private fun range(start: Int, end: Int): IntRange = if (start < end) start..end else end..start

    private fun ranges(from: BlockPos, to: BlockPos): Array<IntRange> {
        val (x1, y1, z1) = from
        val (x2, y2, z2) = to
        return arrayOf(range(x1, x2), range(y1, y2), range(z1, z2))
    }

    /**
     * Both corners are included. Filling from (0,0,0) to (2,0,1) writes 3 × 1 × 2 = 6 positions.
     */
    fun fill(pos1: BlockPos, pos2: BlockPos, state: BlockState) {
        val (x, y, z) = ranges(pos1, pos2)
        for (x1 in x)
            for (y1 in y)
                for (z1 in z)
                    setState(BlockPos(x1, y1, z1), state)
    }

    fun replaceFill(pos1: BlockPos, pos2: BlockPos, old: Block, state: BlockState) {
        val (x, y, z) = ranges(pos1, pos2)
        for (x1 in x)
            for (y1 in y)
                for (z1 in z) {
                    val pos = BlockPos(x1, y1, z1)
                    // The same local pos is given to getState and setState, so each comparison and
                    // write hits the same world block under any rotation or mirror.
                    if (getState(pos).func_177230_c() == old)
                        setState(pos, state)
                }
    }

    /**
     * The rotated direction goes through func_176734_d only when its axis is X with reflectX at
     * -1, or Z with reflectZ at -1. Directions on the Y axis are never changed by reflection.
     */
    private fun transform(offset: Direction): Direction = rotation.func_185831_a(offset).let {
        if ((it.func_176740_k() == Direction.Axis.X && reflectX == -1) || (it.func_176740_k() == Direction.Axis.Z && reflectZ == -1)) it.func_176734_d() else it
    }

    // Rotates the offset, then mirrors it on the reflected axes
    private fun transform(offset: BlockPos): BlockPos {
        // With no rotation and no mirroring, the offset is returned as it is. Otherwise a rotated
        // offset of (3,1,2) with reflectX at -1 becomes (-3,1,2).
        if (rotation == Rotation.NONE && reflectX == 1 && reflectZ == 1) return offset
        val (x, y, z) = offset.func_190942_a(rotation)
        return BlockPos(x * reflectX, y, z * reflectZ)
    }

    /**
     * pos is an offset from center, not a world coordinate. The flag value 2 is passed on every
     * write.
     */
    fun setState(pos: BlockPos, state: BlockState) {
        world.func_180501_a(center.func_177971_a(transform(pos)), state, 2)
    }

    fun getState(pos: BlockPos): BlockState {
        return world.func_180495_p(center.func_177971_a(transform(pos)))
    }

    fun getTileAt(pos: BlockPos): TileEntity? {
        return world.func_175625_s(center.func_177971_a(transform(pos)))
    }
}
