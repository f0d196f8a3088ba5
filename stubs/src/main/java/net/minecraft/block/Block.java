// Stand-in for Minecraft: Block, a kind of block with its properties, state container and the hooks the world calls.
package net.minecraft.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> implements IItemProvider {
    protected final Material material;
    protected final SoundType soundType;
    protected final float blockHardness;
    protected final int lightValue;
    protected final boolean ticksRandomly, blocksMovement;
    private final ToolType harvestTool;
    private final int harvestLevel;
    protected final StateContainer<Block, BlockState> stateContainer;
    private BlockState defaultState;
    private String translationKey;

    public Block(Block.Properties p) {
        material = p.material; soundType = p.soundType; blockHardness = p.hardness; lightValue = p.lightValue;
        ticksRandomly = p.ticksRandomly; blocksMovement = p.blocksMovement; harvestTool = p.harvestTool; harvestLevel = p.harvestLevel;
        StateContainer.Builder<Block, BlockState> b = new StateContainer.Builder<>(this);
        func_206840_a(b);
        stateContainer = b.create(BlockState::new);
        defaultState = stateContainer.getBaseState();
    }

    public StateContainer<Block, BlockState> getStateContainer() { return stateContainer; }
    public BlockState getDefaultState() { return defaultState; }
    public BlockState func_176223_P() { return defaultState; }
    protected void setDefaultState(BlockState s) { defaultState = s; }
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) { fillStateContainer(builder); }
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder) { }

    public Item asItem() { Item i = Item.BLOCK_TO_ITEM.get(this); return i != null ? i : Items.AIR; }
    public Item func_199767_j() { return asItem(); }
    public static Block getBlockFromItem(@Nullable Item item) { return item instanceof BlockItem ? ((BlockItem) item).getBlock() : Blocks.AIR; }
    public static Block func_149634_a(@Nullable Item item) { return getBlockFromItem(item); }
    public static VoxelShape makeCuboidShape(double x1, double y1, double z1, double x2, double y2, double z2) { return VoxelShapes.create(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) { return makeCuboidShape(x1, y1, z1, x2, y2, z2); }

    public String getTranslationKey() {
        if (translationKey == null) { ResourceLocation r = getRegistryName(); translationKey = r == null ? "block.unregistered" : "block." + r.getNamespace() + "." + r.getPath().replace('/', '.'); }
        return translationKey;
    }
    public String func_149739_a() { return getTranslationKey(); }
    public Material getMaterial(BlockState state) { return material; }
    public SoundType getSoundType(BlockState state) { return soundType; }
    public float getBlockHardness(BlockState state, IBlockReader world, BlockPos pos) { return blockHardness; }
    public float func_176195_g(BlockState state, IBlockReader world, BlockPos pos) { return getBlockHardness(state, world, pos); }
    public int getLightValue(BlockState state) { return lightValue; }
    public boolean ticksRandomly(BlockState state) { return ticksRandomly; }
    public boolean func_149653_t(BlockState state) { return ticksRandomly(state); }
    @Nullable public ToolType getHarvestTool(BlockState state) { return harvestTool; }
    public int getHarvestLevel(BlockState state) { return harvestLevel; }
    public boolean isToolEffective(BlockState state, ToolType tool) { return tool != null && tool == getHarvestTool(state); }

    public BlockRenderLayer func_180664_k() { return getRenderLayer(); }
    public BlockRenderLayer getRenderLayer() { return BlockRenderLayer.SOLID; }
    public BlockRenderType getRenderType(BlockState state) { return BlockRenderType.MODEL; }
    public float func_180647_a(BlockState state, PlayerEntity player, IBlockReader world, BlockPos pos) {
        float h = state.getBlockHardness(world, pos);
        if (h < 0) return 0f;
        if (h == 0) return 1f;
        // Minecraft divides by 100 when the player cannot harvest the block and by 30 only when it
        // can; this always divides by 30, and a zero hardness gives 1 here.
        return player.getDigSpeed(state, pos) / h / 30f;
    }
    public boolean func_220051_a(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) { return onBlockActivated(state, world, pos, player, hand, hit); }
    public boolean onBlockActivated(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) { return false; }
    public void func_196270_a(BlockState state, World world, BlockPos pos, PlayerEntity player) { }
    public void func_176208_a(World world, BlockPos pos, BlockState state, PlayerEntity player) { }
    public void func_180657_a(World world, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity te, ItemStack stack) { harvestBlock(world, player, pos, state, te, stack); }
    // On the server, what getDrops gives lands as item entities at the block
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity te, ItemStack stack) {
        // Unlike Minecraft, no stat or exhaustion is added, and each stack lands at the exact
        // centre of the block rather than at a random offset.
        if (world instanceof ServerWorld sw) for (ItemStack s : getDrops(state, new LootContext.Builder(sw))) world.addEntity(new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, s));
    }
    // No loot table: a block without drops of its own gives nothing
    public List<ItemStack> getDrops(BlockState state, LootContext.Builder builder) { return Collections.emptyList(); }
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) { animateTick(state, world, pos, rand); }
    public void animateTick(BlockState state, World world, BlockPos pos, Random rand) { }
    /**
     * Minecraft's randomTick passes on to the block's scheduled tick; this one does nothing.
     */
    public void randomTick(BlockState state, World world, BlockPos pos, Random rand) { }
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return getShape(state, world, pos, ctx); }
    public VoxelShape getShape(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return VoxelShapes.fullCube(); }
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) { }
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) { return isValidPosition(state, world, pos); }
    public boolean isValidPosition(BlockState state, IWorldReader world, BlockPos pos) { return true; }
    public BlockState updatePostPlacement(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) { return state; }
    @Nullable public BlockState func_196258_a(BlockItemUseContext ctx) { return getStateForPlacement(ctx); }
    @Nullable public BlockState getStateForPlacement(BlockItemUseContext ctx) { return getDefaultState(); }
    public BlockState func_185499_a(BlockState state, Rotation rot) { return state; }
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) { }
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) { }
    public boolean func_220081_d(BlockState state, IBlockReader world, BlockPos pos) { return material.isSolid() && blocksMovement; }
    public boolean propagatesSkylightDown(BlockState state, IBlockReader world, BlockPos pos) { return !material.isSolid(); }
    public boolean hasTileEntity(BlockState state) { return false; }
    @Nullable public TileEntity createTileEntity(BlockState state, IBlockReader world) { return null; }
    /**
     * The plant and facing are ignored; Forge decides by the plant's type, so desert or water
     * plants are judged against other blocks than these five.
     */
    public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction facing, IPlantable plant) {
        return this == Blocks.GRASS_BLOCK || this == Blocks.DIRT || this == Blocks.COARSE_DIRT || this == Blocks.PODZOL || this == Blocks.FARMLAND;
    }
    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }

    public static class Properties {
        Material material; SoundType soundType = SoundType.STONE; float hardness; int lightValue; boolean ticksRandomly, blocksMovement = true;
        ToolType harvestTool; int harvestLevel = -1;
        private Properties(Material m) { material = m; blocksMovement = m.blocksMovement(); }
        public static Properties create(Material m) { return new Properties(m); }
        public static Properties func_200945_a(Material m) { return create(m); }
        public Properties sound(SoundType s) { soundType = s; return this; }
        public Properties func_200947_a(SoundType s) { return sound(s); }
        /**
         * Resistance is dropped; Minecraft keeps it for explosions.
         */
        public Properties hardnessAndResistance(float h, float r) { hardness = h; return this; }
        public Properties func_200948_a(float h, float r) { return hardnessAndResistance(h, r); }
        public Properties hardnessAndResistance(float h) { return hardnessAndResistance(h, h); }
        public Properties lightValue(int l) { lightValue = l; return this; }
        public Properties func_200951_a(int l) { return lightValue(l); }
        public Properties doesNotBlockMovement() { blocksMovement = false; return this; }
        public Properties func_200942_a() { return doesNotBlockMovement(); }
        public Properties tickRandomly() { ticksRandomly = true; return this; }
        public Properties func_200944_c() { return tickRandomly(); }
        public Properties harvestTool(ToolType t) { harvestTool = t; return this; }
        public Properties harvestLevel(int l) { harvestLevel = l; return this; }
    }
}
