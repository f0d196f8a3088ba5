// Stand-in for Forge's client: armour model and texture hooks (ask the item, else keep the default).
package net.minecraftforge.client;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

public class ForgeHooksClient {
    @SuppressWarnings("unchecked")
    public static <A extends BipedModel<?>> A getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlotType slot, A _default) {
        A model = (A) stack.func_77973_b().getArmorModel(entity, stack, slot, _default);
        return model == null ? _default : model;
    }
    public static String getArmorTexture(Entity entity, ItemStack stack, String _default, EquipmentSlotType slot, String type) {
        String s = stack.func_77973_b().getArmorTexture(stack, entity, slot, type);
        return s != null ? s : _default;
    }
}
