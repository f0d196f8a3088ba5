// Stand-in for Minecraft: IItemProvider, anything that stands for an item.
package net.minecraft.util;

import net.minecraft.item.Item;

public interface IItemProvider {
    Item func_199767_j();
    default Item asItem() { return func_199767_j(); }
}
