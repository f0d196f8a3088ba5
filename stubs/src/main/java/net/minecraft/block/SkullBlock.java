// Stand-in for Minecraft: SkullBlock, a mob head block and its kinds.
package net.minecraft.block;

public class SkullBlock extends AbstractSkullBlock {
    public interface ISkullType { }
    public enum Types implements ISkullType { SKELETON, WITHER_SKELETON, PLAYER, ZOMBIE, CREEPER, DRAGON }
    public SkullBlock(ISkullType type, Block.Properties p) { super(type, p); }
}
