package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.skill.SkillRequirements
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.BlockState
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * The base plank block
 */
class BlockPlanks(
    properties: Block.Properties,
    private val particles: BlockAnimateTick,
    val burnRequirements: SkillRequirements
) : BlockConstruction(properties) {

    /**
     * Animate the block
     */
    override fun func_180655_c(stateIn: BlockState, worldIn: World, pos: BlockPos, rand: Random) =
        particles.animateTick(stateIn, worldIn, pos, rand)

}
