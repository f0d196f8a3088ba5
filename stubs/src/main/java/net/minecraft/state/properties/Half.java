// Stand-in for Minecraft: Half, the upper or lower half of a stair.
package net.minecraft.state.properties;

public enum Half { TOP, BOTTOM }
