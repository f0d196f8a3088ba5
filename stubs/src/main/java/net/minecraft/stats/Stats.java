// Stand-in for Minecraft: Stats, the vanilla stat types the mod names.
package net.minecraft.stats;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class Stats {
    public static final StatType<Block> BLOCK_MINED = new StatType<>("minecraft:mined"), field_188065_ae = BLOCK_MINED;
    public static final StatType<Item> ITEM_USED = new StatType<>("minecraft:used"), field_75929_E = ITEM_USED;
}
