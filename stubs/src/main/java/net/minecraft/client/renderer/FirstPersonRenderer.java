// Stand-in for Minecraft's client: held-item drawing (does nothing).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

public class FirstPersonRenderer {
    public void func_178099_a(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType type) {}
}
