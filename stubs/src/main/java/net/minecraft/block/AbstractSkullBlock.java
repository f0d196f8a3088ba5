// Stand-in for Minecraft: AbstractSkullBlock, the base of mob head blocks.
package net.minecraft.block;

public abstract class AbstractSkullBlock extends Block {
    private final SkullBlock.ISkullType skullType;
    public AbstractSkullBlock(SkullBlock.ISkullType type, Block.Properties p) { super(p); skullType = type; }
    public SkullBlock.ISkullType getSkullType() { return skullType; }
    public SkullBlock.ISkullType func_196292_N_() { return skullType; }
}
