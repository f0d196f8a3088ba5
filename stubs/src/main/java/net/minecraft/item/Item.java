// Stand-in for Minecraft: Item, a kind of item with its properties and the hooks the game calls.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    public static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    public static final Random random = new Random(), field_77697_d = random;
    private final int maxStackSize, maxDamage;
    private final Map<ToolType, Integer> toolClasses;
    @Nullable private final ItemGroup group;
    private String translationKey;

    public Item(Item.Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; group = p.group; toolClasses = Map.copyOf(p.toolClasses); }

    public Item asItem() { return this; }
    public Item func_199767_j() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public int func_77639_j() { return maxStackSize; }
    public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }
    public int func_77612_l() { return maxDamage; }
    public int getMaxDamage(ItemStack stack) { return func_77612_l(); }
    public boolean isDamageable() { return maxDamage > 0; }
    @Nullable public ItemGroup getGroup() { return group; }
    /**
     * Vanilla also answers true for the search tab; here only the item's own group matches, and a
     * null group never does.
     */
    protected boolean isInGroup(ItemGroup g) { return g != null && g == group; }
    protected boolean func_194125_a(ItemGroup g) { return isInGroup(g); }
    public void func_150895_a(ItemGroup g, NonNullList<ItemStack> items) { if (func_194125_a(g)) items.add(new ItemStack(this)); }

    public String getTranslationKey() {
        if (translationKey == null) { ResourceLocation r = getRegistryName(); translationKey = r == null ? "item.unregistered" : "item." + r.getNamespace() + "." + r.getPath().replace('/', '.'); }
        return translationKey;
    }
    public String func_77658_a() { return getTranslationKey(); }
    public String getTranslationKey(ItemStack stack) { return func_77658_a(); }
    public String func_77657_g(ItemStack stack) { return getTranslationKey(stack); }
    public ITextComponent getName() { return new TranslationTextComponent(func_77658_a()); }
    public ITextComponent func_200296_o() { return getName(); }
    public ITextComponent func_200295_i(ItemStack stack) { return getDisplayName(stack); }
    public ITextComponent getDisplayName(ItemStack stack) { return new TranslationTextComponent(func_77657_g(stack)); }
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) { }
    @Nullable public net.minecraft.client.gui.FontRenderer getFontRenderer(ItemStack stack) { return null; }
    @Nullable public <A extends net.minecraft.client.renderer.entity.model.BipedModel<?>> A getArmorModel(LivingEntity entity, ItemStack stack, net.minecraft.inventory.EquipmentSlotType slot, A _default) { return null; }
    @Nullable public String getArmorTexture(ItemStack stack, net.minecraft.entity.Entity entity, net.minecraft.inventory.EquipmentSlotType slot, String type) { return null; }

    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) { return onItemRightClick(world, player, hand); }
    public ActionResult<ItemStack> onItemRightClick(World world, PlayerEntity player, Hand hand) { return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand)); }
    public ActionResultType func_195939_a(ItemUseContext ctx) { return ActionResultType.PASS; }
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) { return stack; }
    public int func_77626_a(ItemStack stack) { return 0; }
    public UseAction func_77661_b(ItemStack stack) { return UseAction.NONE; }
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    public float func_150893_a(ItemStack stack, BlockState state) { return 1f; }
    public Set<ToolType> getToolTypes(ItemStack stack) { return toolClasses.keySet(); }
    public int getHarvestLevel(ItemStack stack, ToolType tool, @Nullable PlayerEntity player, @Nullable BlockState state) { return toolClasses.getOrDefault(tool, -1); }
    @Nullable public EquipmentSlotType getEquipmentSlot(ItemStack stack) { return null; }
    public boolean func_77616_k(ItemStack stack) { return getItemStackLimit(stack) == 1 && isDamageable(); }
    public int getItemEnchantability(ItemStack stack) { return 0; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public boolean hasEffect(ItemStack stack) { return stack.isEnchanted(); }
    @Nullable public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) { return null; }

    /**
     * Samples the look ray every 0.02 blocks up to a fixed 5 blocks, where Forge uses the player's
     * reach attribute and exact block traversal; any fluid block counts as a hit unless mode is
     * NONE, so SOURCE_ONLY does not skip flowing fluid as vanilla does.
     */
    protected static RayTraceResult func_219968_a(World world, PlayerEntity player, RayTraceContext.FluidMode mode) {
        float pitch = player.field_70125_A * (float) Math.PI / 180f, yaw = player.field_70177_z * (float) Math.PI / 180f;
        Vec3d look = new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        Vec3d start = new Vec3d(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        BlockPos prev = new BlockPos((int) Math.floor(start.x), (int) Math.floor(start.y), (int) Math.floor(start.z));
        for (double d = 0; d <= 5.0; d += 0.02) {
            Vec3d p = start.add(look.scale(d));
            BlockPos pos = new BlockPos((int) Math.floor(p.x), (int) Math.floor(p.y), (int) Math.floor(p.z));
            BlockState s = world.func_180495_p(pos);
            boolean hit = s.getBlock() instanceof FlowingFluidBlock ? mode != RayTraceContext.FluidMode.NONE : hitsShape(s, world, pos, p);
            if (hit) return new BlockRayTraceResult(p, face(prev, pos, look), pos, false);
            prev = pos;
        }
        Vec3d end = start.add(look.scale(5.0));
        return BlockRayTraceResult.createMiss(end, face(prev, prev, look), new BlockPos((int) Math.floor(end.x), (int) Math.floor(end.y), (int) Math.floor(end.z)));
    }
    private static boolean hitsShape(BlockState s, World world, BlockPos pos, Vec3d p) {
        if (s.isAir()) return false;
        for (AxisAlignedBB b : s.getShape(world, pos).toBoundingBoxList()) {
            double x = p.x - pos.getX(), y = p.y - pos.getY(), z = p.z - pos.getZ();
            if (x >= b.minX && x <= b.maxX && y >= b.minY && y <= b.maxY && z >= b.minZ && z <= b.maxZ) return true;
        }
        return false;
    }
    /**
     * The face is the side toward the previous sample's cell: moving from (0,64,0) into (1,64,0)
     * gives dx = -1, so WEST. A diagonal step, or a miss where both cells are the same, falls back
     * to the face opposite the dominant look axis.
     */
    private static Direction face(BlockPos from, BlockPos to, Vec3d look) {
        int dx = from.getX() - to.getX(), dy = from.getY() - to.getY(), dz = from.getZ() - to.getZ();
        for (Direction d : Direction.values()) if (d.getXOffset() == dx && d.getYOffset() == dy && d.getZOffset() == dz) return d;
        double ax = Math.abs(look.x), ay = Math.abs(look.y), az = Math.abs(look.z);
        if (ay >= ax && ay >= az) return look.y > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az) return look.x > 0 ? Direction.WEST : Direction.EAST;
        return look.z > 0 ? Direction.NORTH : Direction.SOUTH;
    }
    @Override public String toString() { ResourceLocation r = getRegistryName(); return r == null ? super.toString() : r.getPath(); }

    public static class Properties {
        int maxStackSize = 64, maxDamage; ItemGroup group; final Map<ToolType, Integer> toolClasses = new HashMap<>();
        public Properties() { }
        public Properties group(ItemGroup g) { group = g; return this; }
        public Properties func_200916_a(ItemGroup g) { return group(g); }
        /**
         * Vanilla throws when a damage was already set; this stub just overwrites, so a later call
         * can make a damageable item stack.
         */
        public Properties maxStackSize(int n) { maxStackSize = n; return this; }
        public Properties func_200917_a(int n) { return maxStackSize(n); }
        public Properties maxDamage(int n) { maxDamage = n; maxStackSize = 1; return this; }
        public Properties func_200918_c(int n) { return maxDamage(n); }
        public Properties addToolType(ToolType t, int level) { toolClasses.put(t, level); return this; }
    }
}
