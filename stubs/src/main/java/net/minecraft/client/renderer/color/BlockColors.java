// Stand-in for Minecraft's client: block colour handlers by block.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IEnviromentBlockReader;

public class BlockColors {
    /**
     * Starts empty; Minecraft's block colours come from init, which registers the vanilla
     * handlers.
     */
    private final Map<Block, IBlockColor> colors = new HashMap<>();
    public void func_186722_a(IBlockColor color, Block... blocks) { for (Block b : blocks) colors.put(b, color); }
    public void register(IBlockColor color, Block... blocks) { func_186722_a(color, blocks); }
    public IBlockColor get(Block block) { return colors.get(block); }
    public int func_216860_a(BlockState state, IEnviromentBlockReader world, BlockPos pos, int tintIndex) {
        IBlockColor c = colors.get(state.func_177230_c());
        return c == null ? -1 : c.func_186720_a(state, world, pos, tintIndex);
    }
    public int getColor(BlockState state, IEnviromentBlockReader world, BlockPos pos, int tintIndex) { return func_216860_a(state, world, pos, tintIndex); }
}
