// Stand-in for Minecraft: a kind of tile entity, its factory and the blocks it belongs to.
package net.minecraft.tileentity;

import java.util.Set;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class TileEntityType<T extends TileEntity> extends ForgeRegistryEntry<TileEntityType<?>> {
    public static final TileEntityType<SignTileEntity> SIGN = vanilla("sign", SignTileEntity::new);
    public static final TileEntityType<SkullTileEntity> SKULL = vanilla("skull", SkullTileEntity::new);
    public static final TileEntityType<JukeboxTileEntity> JUKEBOX = vanilla("jukebox", JukeboxTileEntity::new);
    private final Supplier<? extends T> factory;
    private final Set<Block> validBlocks;
    public TileEntityType(Supplier<? extends T> factory, Set<Block> validBlocks, @Nullable Object dataFixerType) { this.factory = factory; this.validBlocks = validBlocks; }
    /**
     * Vanilla types here list no valid blocks, while in Minecraft each is bound to its blocks,
     * such as every sign block for SIGN.
     */
    private static <T extends TileEntity> TileEntityType<T> vanilla(String name, Supplier<? extends T> f) { TileEntityType<T> t = Builder.<T>create(f).build(null); t.setRegistryName(name); return t; }
    @Nullable public T create() { return factory.get(); }
    public Set<Block> getValidBlocks() { return validBlocks; }

    public static final class Builder<T extends TileEntity> {
        private final Supplier<? extends T> factory;
        private final Set<Block> blocks;
        private Builder(Supplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
        /**
         * Set.of throws when a block is given twice, while Minecraft's immutable copy drops
         * duplicates.
         */
        public static <T extends TileEntity> Builder<T> create(Supplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
        public static <T extends TileEntity> Builder<T> func_223042_a(Supplier<? extends T> factory, Block... blocks) { return create(factory, blocks); }
        public TileEntityType<T> build(@Nullable Object dataFixerType) { return new TileEntityType<>(factory, blocks, dataFixerType); }
        public TileEntityType<T> func_206865_a(@Nullable Object dataFixerType) { return build(dataFixerType); }
    }
}
