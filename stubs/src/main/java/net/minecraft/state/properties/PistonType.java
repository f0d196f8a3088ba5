// Stand-in for Minecraft: PistonType, a piston head's kind.
package net.minecraft.state.properties;

public enum PistonType { DEFAULT, STICKY }
