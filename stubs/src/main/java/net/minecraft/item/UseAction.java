// Stand-in for Minecraft: UseAction, the animation of using an item.
package net.minecraft.item;

public enum UseAction { NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW }
