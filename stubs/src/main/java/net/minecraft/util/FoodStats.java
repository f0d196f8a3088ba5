// Stand-in for Minecraft: FoodStats, a player's hunger.
package net.minecraft.util;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class FoodStats {
    private int foodLevel = 20; private float saturation = 5f, exhaustion;
    public void func_75122_a(int food, float satMod) { foodLevel = Math.min(food + foodLevel, 20); saturation = Math.min(saturation + food * satMod * 2f, foodLevel); }
    /**
     * The body is empty, so eating changes no hunger value here, unlike Minecraft.
     */
    public void func_221410_a(Item item, ItemStack stack) { }
    /**
     * The body is empty, so hunger never drains, heals or starves, unlike Minecraft.
     */
    public void func_75118_a(PlayerEntity player) { }
    public int func_75116_a() { return foodLevel; }
    public boolean func_75121_c() { return foodLevel < 20; }
    public void func_75113_a(float e) { exhaustion = Math.min(exhaustion + e, 40f); }
    public float func_75115_e() { return saturation; }
    public void func_75114_a(int f) { foodLevel = f; }
    public void func_75119_b(float s) { saturation = s; }
    public int getFoodLevel() { return func_75116_a(); }
    public void addExhaustion(float e) { func_75113_a(e); }
}
