// Stand-in for Minecraft: FireworkRocketEntity, a rocket that rises and expires after its flight time.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.world.World;

public class FireworkRocketEntity extends Entity {
    private ItemStack stack = ItemStack.field_190927_a;
    private int fireworkAge, lifetime;
    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, World world) { super(type, world); }
    public FireworkRocketEntity(World world, double x, double y, double z, ItemStack stack) {
        this(EntityType.field_200754_y, world); func_70107_b(x, y, z); this.stack = stack.func_77946_l();
        int flight = 1; CompoundNBT tag = stack.func_77978_p();
        if (tag != null && tag.contains("Fireworks")) flight += tag.getCompound("Fireworks").getByte("Flight");
        lifetime = 10 * flight + field_70146_Z.nextInt(6) + field_70146_Z.nextInt(7);
        setMotion(field_70146_Z.nextGaussian() * 0.001, 0.05, field_70146_Z.nextGaussian() * 0.001);
    }
    public ItemStack getStack() { return stack; }
    public int getLifetime() { return lifetime; }
    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(CompoundNBT nbt) { fireworkAge = nbt.getInt("Life"); lifetime = nbt.getInt("LifeTime"); }
    @Override protected void func_213281_b(CompoundNBT nbt) { nbt.putInt("Life", fireworkAge); nbt.putInt("LifeTime", lifetime); }
    @Override public IPacket<?> func_213297_N() { return null; }
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        setMotion(getMotion().x * 1.15, getMotion().y + 0.04, getMotion().z * 1.15);
        move(getMotion());
        // The rocket is only removed at the end of its flight; Minecraft's rocket also bursts and,
        // when the stack carries explosions, damages nearby living entities.
        if (++fireworkAge > lifetime) remove();
    }
}
