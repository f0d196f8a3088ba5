/*
 * Provides a pillar-style log block that draws its particles through the given BlockAnimateTick
 * and keeps RotatedPillarBlock's axis property in its state. When placed, the axis is taken from
 * the clicked face. A quarter turn swaps the X and Z axes, while Y and half turns leave the state
 * unchanged.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.skill.SkillRequirements
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.block.RotatedPillarBlock
import net.minecraft.item.BlockItemUseContext
import net.minecraft.state.StateContainer
import net.minecraft.util.Direction
import net.minecraft.util.Rotation
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * Base block for log blocks
 */
abstract class BlockLogBase(
    properties: Block.Properties,
    requirements: SkillRequirements,
    private val particles: BlockAnimateTick
) : BlockAutoInject(properties, requirements) {

    /**
     * Animate the logs using {particles}
     */
    override fun func_180655_c(stateIn: BlockState, worldIn: World, pos: BlockPos, rand: Random) =
        particles.animateTick(stateIn, worldIn, pos, rand)

    /**
     * Support default rotations
     */
    override fun func_185499_a(state: BlockState, rot: Rotation): BlockState? =
        when (rot) {
            // A quarter turn either way has the same effect on an axis, so both directions share
            // one branch; for example, a log lying along X ends up along Z.
            Rotation.COUNTERCLOCKWISE_90, Rotation.CLOCKWISE_90 -> {
                when (state.func_177229_b(RotatedPillarBlock.field_176298_M)) {
                    Direction.Axis.X -> state.func_206870_a(RotatedPillarBlock.field_176298_M, Direction.Axis.Z)
                    Direction.Axis.Z -> state.func_206870_a(RotatedPillarBlock.field_176298_M, Direction.Axis.X)
                    else -> state
                }
            }
            else -> state
        }

    /**
     * Support axis
     */
    override fun func_206840_a(builder: StateContainer.Builder<Block, BlockState>) {
        // Without this registration, the axis reads and writes in this class would have no
        // property to act on.
        builder.func_206894_a(RotatedPillarBlock.field_176298_M)
    }

    override fun func_196258_a(context: BlockItemUseContext) = func_176223_P().func_206870_a(RotatedPillarBlock.field_176298_M, context.func_196000_l().func_176740_k())

}
