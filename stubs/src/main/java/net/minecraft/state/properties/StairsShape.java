// Stand-in for Minecraft: StairsShape, the shape of a stair.
package net.minecraft.state.properties;

public enum StairsShape { STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT }
