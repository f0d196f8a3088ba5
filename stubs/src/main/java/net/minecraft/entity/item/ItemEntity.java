// Stand-in for Minecraft: ItemEntity, a dropped item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int age, pickupDelay;
    public int lifespan = 6000;
    public ItemEntity(EntityType<? extends ItemEntity> type, World world) { super(type, world); }
    public ItemEntity(World world, double x, double y, double z) { this(EntityType.field_200765_E, world); func_70107_b(x, y, z); }
    public ItemEntity(World world, double x, double y, double z, ItemStack stack) { this(world, x, y, z); setItem(stack); }
    public ItemStack getItem() { return item; }
    public ItemStack func_92059_d() { return getItem(); }
    public void setItem(ItemStack s) { item = s; }
    public int getAge() { return age; }
    public void setPickupDelay(int t) { pickupDelay = t; }
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(CompoundNBT nbt) { age = nbt.getInt("Age"); pickupDelay = nbt.getInt("PickupDelay"); item = ItemStack.read(nbt.getCompound("Item")); }
    @Override protected void func_213281_b(CompoundNBT nbt) { nbt.putInt("Age", age); nbt.putInt("PickupDelay", pickupDelay); nbt.put("Item", item.write(new CompoundNBT())); }
    @Override public IPacket<?> func_213297_N() { return null; }
    @Override public void func_70071_h_() {
        if (item.func_190926_b()) { remove(); return; }
        super.func_70071_h_();
        if (pickupDelay > 0) pickupDelay--;
        // Removal comes without Forge's item-expire event that can extend life in Minecraft;
        // stacks never merge, and a pickup delay meant to last forever still counts down.
        if (++age >= lifespan) remove();
    }
}
