// Stand-in for Minecraft: EquipmentSlotType, the hand and armour slots of a living entity.
package net.minecraft.inventory;

public enum EquipmentSlotType {
    MAINHAND(Group.HAND, 0, 0, "mainhand"), OFFHAND(Group.HAND, 1, 5, "offhand"), FEET(Group.ARMOR, 0, 1, "feet"), LEGS(Group.ARMOR, 1, 2, "legs"), CHEST(Group.ARMOR, 2, 3, "chest"), HEAD(Group.ARMOR, 3, 4, "head");
    public enum Group { HAND, ARMOR }
    private final Group group; private final int index, slotIndex; private final String name;
    EquipmentSlotType(Group g, int index, int slotIndex, String name) { group = g; this.index = index; this.slotIndex = slotIndex; this.name = name; }
    public Group getSlotType() { return group; }
    public int getIndex() { return index; }
    public int getSlotIndex() { return slotIndex; }
    public String getName() { return name; }
    public static EquipmentSlotType fromString(String s) { for (EquipmentSlotType t : values()) if (t.name.equals(s)) return t; throw new IllegalArgumentException("Invalid slot '" + s + "'"); }
}
