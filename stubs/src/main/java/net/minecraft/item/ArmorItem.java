// Stand-in for Minecraft: ArmorItem, a piece of armour for one equipment slot.
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;

public class ArmorItem extends Item {
    protected final EquipmentSlotType slot; protected final IArmorMaterial material;
    /**
     * Durability isn't taken from the material; vanilla derives it per slot.
     */
    public ArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties p) { super(p); this.material = material; this.slot = slot; }
    public EquipmentSlotType getEquipmentSlot() { return slot; }
    public EquipmentSlotType func_185083_B_() { return slot; }
    @Override public EquipmentSlotType getEquipmentSlot(ItemStack stack) { return slot; }
    public IArmorMaterial func_200880_d() { return material; }
}
