// Stand-in for Minecraft: IDyeableArmorItem, armour whose colour is kept in its tag.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;

public interface IDyeableArmorItem {
    default int func_200886_f(ItemStack stack) {
        CompoundNBT d = stack.func_77978_p() == null ? null : stack.func_77978_p().func_74775_l("display");
        // A non-numeric color tag gives 0 here; Minecraft gives the default.
        return d != null && d.func_74764_b("color") ? d.func_74762_e("color") : 10511680;
    }
    default int getColor(ItemStack stack) { return func_200886_f(stack); }
}
