// Stand-in for Minecraft: ItemStack, an item with a count, an NBT tag and the item's capabilities.
package net.minecraft.item;

import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack EMPTY = new ItemStack((IItemProvider) null), field_190927_a = EMPTY;
    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundNBT tag;
    @Nullable private final ICapabilityProvider caps;

    public ItemStack(@Nullable IItemProvider item) { this(item, 1); }
    public ItemStack(@Nullable IItemProvider item, int count) { this(item, count, null); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ItemStack(@Nullable IItemProvider provider, int count, @Nullable CompoundNBT capNBT) {
        item = provider == null ? null : provider.func_199767_j();
        this.count = count;
        // Only the item's own provider is used; Forge also fires its capability-attach event so
        // other mods can add providers, which never happens here.
        caps = item == null ? null : item.initCapabilities(this, capNBT);
        if (capNBT != null && caps instanceof INBTSerializable s) s.deserializeNBT(capNBT);
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public boolean func_190926_b() { return isEmpty(); }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Item func_77973_b() { return getItem(); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public int func_190916_E() { return getCount(); }
    public void setCount(int n) { if (this != EMPTY) count = n; }
    public void func_190920_e(int n) { setCount(n); }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public void func_190918_g(int n) { shrink(n); }
    public ItemStack split(int n) { int k = Math.min(n, getCount()); ItemStack s = copy(); s.setCount(k); shrink(k); return s; }
    public ItemStack func_77979_a(int n) { return split(n); }

    @Nullable private CompoundNBT capsNBT() { return caps instanceof INBTSerializable<?> s ? (CompoundNBT) s.serializeNBT() : null; }
    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack s = new ItemStack(item, count, capsNBT());
        if (tag != null) s.tag = tag.func_74737_b();
        return s;
    }
    public ItemStack func_77946_l() { return copy(); }

    @Nullable public CompoundNBT getTag() { return tag; }
    @Nullable public CompoundNBT func_77978_p() { return tag; }
    public void setTag(@Nullable CompoundNBT t) { if (this != EMPTY) tag = t; }
    public void func_77982_d(@Nullable CompoundNBT t) { setTag(t); }
    public boolean hasTag() { return !isEmpty() && tag != null && !tag.isEmpty(); }
    public CompoundNBT getOrCreateTag() { if (tag == null) setTag(new CompoundNBT()); return tag == null ? new CompoundNBT() : tag; }
    public CompoundNBT func_196082_o() { return getOrCreateTag(); }

    public int getMaxStackSize() { return getItem().getItemStackLimit(this); }
    public int func_77976_d() { return getMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageable() || !isDamaged()); }
    public int getMaxDamage() { return getItem().getMaxDamage(this); }
    public int func_77958_k() { return getMaxDamage(); }
    public boolean isDamageable() { return !isEmpty() && getMaxDamage() > 0 && (tag == null || !tag.func_74767_n("Unbreakable")); }
    public int getDamage() { return tag == null ? 0 : tag.func_74762_e("Damage"); }
    public int func_77952_i() { return getDamage(); }
    public void setDamage(int d) { getOrCreateTag().func_74768_a("Damage", Math.max(0, d)); }
    public void func_196085_b(int d) { setDamage(d); }
    public boolean isDamaged() { return isDamageable() && getDamage() > 0; }
    public boolean func_77951_h() { return isDamaged(); }
    /**
     * Vanilla also takes a random source and player, lets Unbreaking cancel points and fires a
     * damage trigger; here the whole amount lands. With max damage 64 and damage 63, amount 1
     * gives 64 and returns true.
     */
    public boolean attemptDamageItem(int amount) {
        if (!isDamageable() || amount <= 0) return false;
        setDamage(getDamage() + amount);
        return getDamage() >= getMaxDamage();
    }
    public <T extends LivingEntity> void damageItem(int amount, T entity, Consumer<T> onBroken) {
        if (entity.field_70170_p.field_72995_K) return;
        if (entity instanceof PlayerEntity p && p.func_184812_l_()) return;
        // Vanilla also adds the item-broken statistic for a player before resetting damage.
        if (attemptDamageItem(amount)) { onBroken.accept(entity); shrink(1); setDamage(0); }
    }
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) { damageItem(amount, entity, onBroken); }

    public float getDestroySpeed(BlockState state) { return getItem().func_150893_a(this, state); }
    public String getTranslationKey() { return getItem().func_77657_g(this); }
    public String func_77977_a() { return getTranslationKey(); }
    public ITextComponent getDisplayName() { return getItem().func_200295_i(this); }
    public ITextComponent func_200301_q() { return getDisplayName(); }
    /**
     * Vanilla also adds enchantment, attribute, unbreakable and advanced-mode lines; here the list
     * holds only the name, the item's own lines, then whatever the Forge tooltip event adds.
     */
    public java.util.List<ITextComponent> getTooltip(@javax.annotation.Nullable net.minecraft.entity.player.PlayerEntity player, net.minecraft.client.util.ITooltipFlag flag) {
        java.util.List<ITextComponent> list = new java.util.ArrayList<>();
        list.add(getDisplayName());
        getItem().func_77624_a(this, player == null ? null : player.field_70170_p, list, flag);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, list, flag));
        return list;
    }
    public java.util.List<ITextComponent> func_82840_a(@javax.annotation.Nullable net.minecraft.entity.player.PlayerEntity player, net.minecraft.client.util.ITooltipFlag flag) { return getTooltip(player, flag); }
    public ListNBT getEnchantmentTagList() { return tag == null ? new ListNBT() : tag.func_150295_c("Enchantments", 10); }
    public ListNBT func_77986_q() { return getEnchantmentTagList(); }
    public boolean isEnchanted() { return tag != null && !getEnchantmentTagList().isEmpty(); }
    public boolean func_77948_v() { return isEnchanted(); }
    public boolean hasEffect() { return getItem().hasEffect(this); }
    public boolean func_77962_s() { return hasEffect(); }
    @Nullable public EquipmentSlotType getEquipmentSlot() { return getItem().getEquipmentSlot(this); }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) { return caps == null || isEmpty() ? LazyOptional.empty() : caps.getCapability(cap, side); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }

    public CompoundNBT write(CompoundNBT nbt) {
        ResourceLocation id = getItem().getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.putByte("Count", (byte) getCount());
        if (tag != null) nbt.func_218657_a("tag", tag.func_74737_b());
        CompoundNBT c = capsNBT();
        if (c != null && !c.isEmpty()) nbt.func_218657_a("ForgeCaps", c);
        return nbt;
    }
    public CompoundNBT func_77955_b(CompoundNBT nbt) { return write(nbt); }
    public static ItemStack read(CompoundNBT nbt) {
        Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        if (i == null) return EMPTY;
        ItemStack s = new ItemStack(i, nbt.getByte("Count"), nbt.func_74764_b("ForgeCaps") ? nbt.func_74775_l("ForgeCaps") : null);
        if (nbt.func_74764_b("tag")) s.tag = nbt.func_74775_l("tag").func_74737_b();
        return s;
    }
    public static ItemStack func_199557_a(CompoundNBT nbt) { return read(nbt); }

    public boolean isItemEqual(ItemStack o) { return !o.isEmpty() && getItem() == o.getItem(); }
    public boolean func_77969_a(ItemStack o) { return isItemEqual(o); }
    private boolean capsEqual(ItemStack o) { return Objects.equals(capsNBT(), o.capsNBT()); }
    public static boolean areItemsEqual(ItemStack a, ItemStack b) { return a == b || (!a.isEmpty() && !b.isEmpty() && a.isItemEqual(b)); }
    public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b) {
        if (a.isEmpty() && b.isEmpty()) return true;
        if (a.isEmpty() || b.isEmpty()) return false;
        return Objects.equals(a.tag, b.tag) && a.capsEqual(b);
    }
    public static boolean areItemsAndTagsEqual(ItemStack a, ItemStack b) { return a.isEmpty() && b.isEmpty() || (areItemsEqual(a, b) && areItemStackTagsEqual(a, b)); }
    public static boolean func_195929_a(ItemStack a, ItemStack b) { return areItemsAndTagsEqual(a, b); }
    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        if (a.isEmpty() && b.isEmpty()) return true;
        return !a.isEmpty() && !b.isEmpty() && a.getCount() == b.getCount() && a.getItem() == b.getItem() && areItemStackTagsEqual(a, b);
    }
    public static boolean func_77989_b(ItemStack a, ItemStack b) { return areItemStacksEqual(a, b); }
    @Override public String toString() { return getCount() + " " + getItem(); }
}
