// Stand-in for Minecraft: ItemTags, the item tags (data/<ns>/tags/items/<name>.json on the classpath).
package net.minecraft.tags;

import net.minecraft.item.Item;

public class ItemTags {
    private static final TagCollection<Item> COLLECTION = new TagCollection<>("items", Item::getRegistryName);
    public static TagCollection<Item> getCollection() { return COLLECTION; }
    public static TagCollection<Item> func_199903_a() { return COLLECTION; }
}
