// Stand-in for Minecraft: IArmorMaterial, an armour material.
package net.minecraft.item;

public interface IArmorMaterial {
    String func_200897_d();
    default String getName() { return func_200897_d(); }
}
