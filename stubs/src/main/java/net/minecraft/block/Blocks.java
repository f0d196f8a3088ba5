// Stand-in for Minecraft: Blocks, the vanilla blocks the mod names (each registered, with its BlockItem where it has one).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/**
 * Dirt-like, sand, glass, crafting table and furnace entries are plain Blocks here, where
 * Minecraft builds grass block, podzol, farmland, sand, red sand, glass, mycelium, grass path,
 * crafting table and furnace from their own classes.
 */
public class Blocks {
    /**
     * Minecraft builds air as an AirBlock, which also renders as invisible; here it is a plain
     * Block whose only override is the empty shape.
     */
    public static final Block AIR = reg("air", false, new Block(Block.Properties.create(Material.AIR).doesNotBlockMovement()) { @Override public VoxelShape getShape(BlockState s, IBlockReader w, BlockPos p, ISelectionContext c) { return VoxelShapes.empty(); } }), field_150350_a = AIR;
    public static final Block STONE = reg("stone", true, b(Material.ROCK, SoundType.STONE, 1.5f, 6f)), field_150348_b = STONE;
    public static final Block BEDROCK = reg("bedrock", true, b(Material.ROCK, SoundType.STONE, -1f, 3600000f)), field_150357_h = BEDROCK;
    public static final Block GRANITE = reg("granite", true, b(Material.ROCK, SoundType.STONE, 1.5f, 6f)), field_196650_c = GRANITE;
    public static final Block DIORITE = reg("diorite", true, b(Material.ROCK, SoundType.STONE, 1.5f, 6f)), field_196654_e = DIORITE;
    public static final Block ANDESITE = reg("andesite", true, b(Material.ROCK, SoundType.STONE, 1.5f, 6f)), field_196656_g = ANDESITE;
    public static final Block GRASS_BLOCK = reg("grass_block", true, b(Material.ORGANIC, SoundType.PLANT, 0.6f, 0.6f)), field_196658_i = GRASS_BLOCK;
    public static final Block DIRT = reg("dirt", true, b(Material.EARTH, SoundType.GROUND, 0.5f, 0.5f)), field_150346_d = DIRT;
    public static final Block COARSE_DIRT = reg("coarse_dirt", true, b(Material.EARTH, SoundType.GROUND, 0.5f, 0.5f)), field_196660_k = COARSE_DIRT;
    public static final Block PODZOL = reg("podzol", true, b(Material.EARTH, SoundType.GROUND, 0.5f, 0.5f)), field_196661_l = PODZOL;
    public static final Block FARMLAND = reg("farmland", true, b(Material.EARTH, SoundType.GROUND, 0.6f, 0.6f)), field_150458_ak = FARMLAND;
    public static final Block COBBLESTONE = reg("cobblestone", true, b(Material.ROCK, SoundType.STONE, 2f, 6f)), field_150347_e = COBBLESTONE;
    public static final Block OAK_SAPLING = reg("oak_sapling", true, new SaplingBlock(Block.Properties.create(Material.PLANTS).doesNotBlockMovement().tickRandomly().sound(SoundType.PLANT))), field_196674_t = OAK_SAPLING;
    /**
     * Unlike Minecraft, water here is not marked doesNotBlockMovement.
     */
    public static final Block WATER = reg("water", false, new FlowingFluidBlock(Fluids.WATER, Block.Properties.create(Material.WATER).hardnessAndResistance(100f, 100f))), field_150355_j = WATER;
    public static final Block SAND = reg("sand", true, b(Material.SAND, SoundType.SAND, 0.5f, 0.5f)), field_150354_m = SAND;
    public static final Block RED_SAND = reg("red_sand", true, b(Material.SAND, SoundType.SAND, 0.5f, 0.5f)), field_196611_F = RED_SAND;
    public static final Block GLASS = reg("glass", true, b(Material.GLASS, SoundType.GLASS, 0.3f, 0.3f)), field_150359_w = GLASS;
    public static final Block SANDSTONE = reg("sandstone", true, b(Material.ROCK, SoundType.STONE, 0.8f, 0.8f)), field_150322_A = SANDSTONE;
    public static final Block RED_SANDSTONE = reg("red_sandstone", true, b(Material.ROCK, SoundType.STONE, 0.8f, 0.8f)), field_180395_cM = RED_SANDSTONE;
    public static final Block NETHERRACK = reg("netherrack", true, b(Material.ROCK, SoundType.STONE, 0.4f, 0.4f)), field_150424_aL = NETHERRACK;
    public static final Block END_STONE = reg("end_stone", true, b(Material.ROCK, SoundType.STONE, 3f, 9f)), field_150377_bs = END_STONE;
    public static final Block MYCELIUM = reg("mycelium", true, b(Material.ORGANIC, SoundType.PLANT, 0.6f, 0.6f)), field_150391_bh = MYCELIUM;
    public static final Block GRASS_PATH = reg("grass_path", true, b(Material.EARTH, SoundType.PLANT, 0.65f, 0.65f)), field_185774_da = GRASS_PATH;
    public static final Block CRAFTING_TABLE = reg("crafting_table", true, b(Material.WOOD, SoundType.WOOD, 2.5f, 2.5f)), field_150462_ai = CRAFTING_TABLE;
    public static final Block FURNACE = reg("furnace", true, b(Material.ROCK, SoundType.STONE, 3.5f, 3.5f)), field_150460_al = FURNACE;
    /**
     * Built just like PISTON below; Minecraft passes a sticky flag to PistonBlock, which this
     * stub's constructor does not take.
     */
    public static final Block STICKY_PISTON = reg("sticky_piston", true, new PistonBlock(Block.Properties.create(Material.PISTON).hardnessAndResistance(0.5f, 0.5f))), field_150320_F = STICKY_PISTON;
    public static final Block PISTON = reg("piston", true, new PistonBlock(Block.Properties.create(Material.PISTON).hardnessAndResistance(0.5f, 0.5f))), field_150331_J = PISTON;
    public static final Block PISTON_HEAD = reg("piston_head", false, new PistonHeadBlock(Block.Properties.create(Material.PISTON).hardnessAndResistance(0.5f, 0.5f))), field_150332_K = PISTON_HEAD;
    /**
     * Minecraft's LadderBlock also has a waterlogged property; this one adds only horizontal
     * facing.
     */
    public static final Block LADDER = reg("ladder", true, new Block(Block.Properties.create(Material.MISCELLANEOUS).hardnessAndResistance(0.4f, 0.4f).sound(SoundType.WOOD)) { @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING); } }), field_150468_ap = LADDER;
    public static final Block REPEATER = reg("repeater", true, new RepeaterBlock(Block.Properties.create(Material.MISCELLANEOUS).hardnessAndResistance(0f, 0f))), field_196633_cV = REPEATER;
    public static final Block COMPARATOR = reg("comparator", true, new ComparatorBlock(Block.Properties.create(Material.MISCELLANEOUS).hardnessAndResistance(0f, 0f))), field_196762_fd = COMPARATOR;
    public static final Block LEVER = reg("lever", true, new LeverBlock(Block.Properties.create(Material.MISCELLANEOUS).doesNotBlockMovement().hardnessAndResistance(0.5f, 0.5f))), field_150442_at = LEVER;
    public static final Block WHITE_WOOL = reg("white_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196556_aL = WHITE_WOOL;
    public static final Block ORANGE_WOOL = reg("orange_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196557_aM = ORANGE_WOOL;
    public static final Block MAGENTA_WOOL = reg("magenta_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196558_aN = MAGENTA_WOOL;
    public static final Block LIGHT_BLUE_WOOL = reg("light_blue_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196559_aO = LIGHT_BLUE_WOOL;
    public static final Block YELLOW_WOOL = reg("yellow_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196560_aP = YELLOW_WOOL;
    public static final Block LIME_WOOL = reg("lime_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196561_aQ = LIME_WOOL;
    public static final Block PINK_WOOL = reg("pink_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196562_aR = PINK_WOOL;
    public static final Block GRAY_WOOL = reg("gray_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196563_aS = GRAY_WOOL;
    public static final Block LIGHT_GRAY_WOOL = reg("light_gray_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196564_aT = LIGHT_GRAY_WOOL;
    public static final Block CYAN_WOOL = reg("cyan_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196565_aU = CYAN_WOOL;
    public static final Block PURPLE_WOOL = reg("purple_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196566_aV = PURPLE_WOOL;
    public static final Block BLUE_WOOL = reg("blue_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196567_aW = BLUE_WOOL;
    public static final Block BROWN_WOOL = reg("brown_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196568_aX = BROWN_WOOL;
    public static final Block GREEN_WOOL = reg("green_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196569_aY = GREEN_WOOL;
    public static final Block RED_WOOL = reg("red_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196570_aZ = RED_WOOL;
    public static final Block BLACK_WOOL = reg("black_wool", true, b(Material.WOOL, SoundType.CLOTH, 0.8f, 0.8f)), field_196602_ba = BLACK_WOOL;
    private static Block b(Material m, SoundType s, float h, float r) { return new Block(Block.Properties.create(m).sound(s).hardnessAndResistance(h, r)); }
    /**
     * Minecraft registers blocks through its registry and declares BlockItems in its Items class;
     * here reg just sets registry names and makes the BlockItem on the spot, keeping no reference
     * to it.
     */
    private static Block reg(String name, boolean item, Block b) { b.setRegistryName("minecraft", name); if (item) new BlockItem(b, new Item.Properties()).setRegistryName("minecraft", name); return b; }
}
