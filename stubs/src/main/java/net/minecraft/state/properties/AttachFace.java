// Stand-in for Minecraft: AttachFace, where a lever is attached.
package net.minecraft.state.properties;

public enum AttachFace { FLOOR, WALL, CEILING }
