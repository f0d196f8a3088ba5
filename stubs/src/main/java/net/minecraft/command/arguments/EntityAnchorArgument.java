// Stand-in for Minecraft: EntityAnchorArgument, feet or eyes as the point an entity looks from.
package net.minecraft.command.arguments;

public class EntityAnchorArgument {
    public enum Type { FEET, EYES }
}
