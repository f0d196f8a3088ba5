// Stand-in for Minecraft: PlayerEntity, a player with profile, inventory, abilities, open container and the messages sent to it.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.command.arguments.EntityAnchorArgument;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.stats.Stat;
import net.minecraft.util.Direction;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    public final Container field_71069_bz;
    public Container field_71070_bA;
    protected FoodStats field_71100_bB = new FoodStats();
    public double field_71091_bM, field_71096_bN, field_71097_bO, field_71094_bP, field_71095_bQ, field_71085_bR;
    public float field_71107_bF, field_71109_bG;
    public final List<ITextComponent> messages = new ArrayList<>();
    private final GameProfile gameProfile;
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final Set<PlayerModelPart> modelParts = EnumSet.allOf(PlayerModelPart.class);
    private final Map<DimensionType, BlockPos> spawnPoints = new HashMap<>();
    private float exhaustion;

    public PlayerEntity(World world, GameProfile profile) {
        super(EntityType.field_200729_aH, world);
        gameProfile = profile;
        setUniqueId(profile.getId() != null ? profile.getId() : UUID.nameUUIDFromBytes(("OfflinePlayer:" + profile.getName()).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        field_71069_bz = new PlayerContainer(field_71071_by, this);
        field_71070_bA = field_71069_bz;
    }
    @Override public IPacket<?> func_213297_N() { return null; }
    public GameProfile getGameProfile() { return gameProfile; }
    public GameProfile func_146103_bH() { return gameProfile; }
    public PlayerInventory getInventory() { return field_71071_by; }
    public PlayerAbilities getAbilities() { return field_71075_bZ; }
    public Container getOpenContainer() { return field_71070_bA; }
    public boolean isCreative() { return field_71075_bZ.field_75098_d; }
    public boolean func_184812_l_() { return isCreative(); }
    /**
     * Always false in this stub, while Minecraft derives it from the player's game mode.
     */
    @Override public boolean isSpectator() { return false; }
    @Override public ITextComponent getName() { return new StringTextComponent(gameProfile.getName()); }
    @Override public float getEyeHeight() { return isSneaking() ? 1.27f : 1.62f; }

    /**
     * Messages are only kept in the list for inspection; a server player in Minecraft sends them
     * to the client.
     */
    @Override public void func_145747_a(ITextComponent c) { messages.add(c); }
    public void addStat(Stat<?> stat) { addStat(stat, 1); }
    public void addStat(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }
    public void func_71029_a(Stat<?> stat) { addStat(stat); }
    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }
    public void addExhaustion(float e) { if (!field_71075_bZ.field_75102_a) { exhaustion += e; field_71100_bB.addExhaustion(e); } }
    public void func_71020_j(float e) { addExhaustion(e); }
    public float getExhaustion() { return exhaustion; }
    /**
     * The tool's destroy speed goes straight into the BreakSpeed event, skipping Minecraft's
     * efficiency, haste, fatigue, water and airborne adjustments; a cancelled event gives -1 in
     * both.
     */
    public float getDigSpeed(net.minecraft.block.BlockState state, BlockPos pos) { net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed e = new net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, func_184614_ca().getDestroySpeed(state), pos); return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e) ? -1f : e.getNewSpeed(); }
    /**
     * Only the allow-edit ability is checked; Minecraft also lets adventure-mode players edit
     * where the stack's can-place-on or can-destroy tags allow it.
     */
    public boolean canPlayerEdit(BlockPos pos, Direction face, ItemStack stack) { return field_71075_bZ.field_75099_e; }
    public boolean func_175151_a(BlockPos pos, Direction face, ItemStack stack) { return canPlayerEdit(pos, face, stack); }
    public boolean isWearing(PlayerModelPart part) { return modelParts.contains(part); }
    public boolean func_175148_a(PlayerModelPart part) { return isWearing(part); }
    public BlockPos getBedLocation(DimensionType dim) { return spawnPoints.get(dim); }
    public void lookAt(EntityAnchorArgument.Type anchor, Vec3d target) {
        double eyeY = anchor == EntityAnchorArgument.Type.EYES ? field_70163_u + getEyeHeight() : field_70163_u;
        double dx = target.x - field_70165_t, dy = target.y - eyeY, dz = target.z - field_70161_v, h = Math.sqrt(dx * dx + dz * dz);
        field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, h)); field_70177_z = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        field_70759_as = field_70177_z; field_70127_C = field_70125_A; field_70126_B = field_70177_z;
    }
    public void func_200602_a(EntityAnchorArgument.Type anchor, Vec3d target) { lookAt(anchor, target); }
    /**
     * The trace flag is ignored and the item drops with no throw motion or pickup delay, unlike
     * Minecraft, which throws it forward and records the player as thrower.
     */
    public ItemEntity dropItem(ItemStack stack, boolean traceItem) { return entityDropItem(stack, getEyeHeight() - 0.3f); }
    public void closeScreen() { field_71070_bA.onContainerClosed(this); field_71070_bA = field_71069_bz; }

    @Override public ItemStack getItemStackFromSlot(EquipmentSlotType slot) {
        return switch (slot) { case MAINHAND -> field_71071_by.getCurrentItem(); case OFFHAND -> field_71071_by.offHandInventory.get(0); default -> field_71071_by.armorInventory.get(slot.getIndex()); };
    }
    @Override public void setItemStackToSlot(EquipmentSlotType slot, ItemStack s) {
        switch (slot) { case MAINHAND -> field_71071_by.mainInventory.set(field_71071_by.currentItem, s); case OFFHAND -> field_71071_by.offHandInventory.set(0, s); default -> field_71071_by.armorInventory.set(slot.getIndex(), s); }
    }

    @Override public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p != null && !field_70170_p.field_72995_K && field_71070_bA != field_71069_bz && !field_71070_bA.canInteractWith(this)) closeScreen();
        field_71091_bM = field_71094_bP; field_71096_bN = field_71095_bQ; field_71097_bO = field_71085_bR;
        field_71094_bP += (field_70165_t - field_71094_bP) * 0.25; field_71095_bQ += (field_70163_u - field_71095_bQ) * 0.25; field_71085_bR += (field_70161_v - field_71085_bR) * 0.25;
        field_71107_bF = field_71109_bG;
        if (field_70170_p != null && !field_70170_p.field_72995_K) field_71100_bB.func_75118_a(this);
    }
}
