// Stand-in for Minecraft's client: held-item drawing (records the stacks drawn).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class FirstPersonRenderer {
    public final java.util.List<ItemStack> drawn = new java.util.ArrayList<>();
    public void func_178099_a(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType type) { drawn.add(stack); }
}
