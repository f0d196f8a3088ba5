// Stand-in for Minecraft: RangedAttribute, an attribute clamped to a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name; private final double def, min, max;
    /**
     * Minecraft throws when min exceeds max or the default falls outside them; this stub does not.
     */
    public RangedAttribute(String name, double def, double min, double max) { this.name = name; this.def = def; this.min = min; this.max = max; }
    @Override public String getName() { return name; }
    @Override public double getDefaultValue() { return def; }
    @Override public double clampValue(double v) { return Math.max(min, Math.min(max, v)); }
}
