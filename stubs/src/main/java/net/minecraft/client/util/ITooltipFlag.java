// Stand-in for Minecraft's client: whether tooltips are advanced.
package net.minecraft.client.util;

public interface ITooltipFlag {
    boolean func_194127_a();
    default boolean isAdvanced() { return func_194127_a(); }
    enum TooltipFlags implements ITooltipFlag {
        NORMAL(false), ADVANCED(true);
        private final boolean advanced;
        TooltipFlags(boolean advanced) { this.advanced = advanced; }
        public boolean func_194127_a() { return advanced; }
    }
}
