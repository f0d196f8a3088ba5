// Stand-in for Forge: a block that is planted on a sustaining block.
package net.minecraftforge.common;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public interface IPlantable {
    BlockState getPlant(IBlockReader world, BlockPos pos);
    /**
     * Always Plains; Forge's default gives Crop for crop blocks.
     */
    default PlantType getPlantType(IBlockReader world, BlockPos pos) { return PlantType.Plains; }
}
