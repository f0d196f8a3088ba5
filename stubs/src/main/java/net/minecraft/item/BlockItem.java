// Stand-in for Minecraft: BlockItem, the item form of a block; constructing one links the block to it.
package net.minecraft.item;

import net.minecraft.block.Block;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Item.Properties p) { super(p); this.block = block; BLOCK_TO_ITEM.put(block, this); }
    public Block getBlock() { return block; }
    public Block func_179223_d() { return block; }
    @Override public String getTranslationKey() { return block.func_149739_a(); }
}
