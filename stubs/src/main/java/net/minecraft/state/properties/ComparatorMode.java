// Stand-in for Minecraft: ComparatorMode, a comparator's mode.
package net.minecraft.state.properties;

public enum ComparatorMode { COMPARE, SUBTRACT }
