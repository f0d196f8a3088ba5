// Stand-in for Minecraft: ModifiableAttributeInstance, an attribute value held per entity.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute; private double base;
    public ModifiableAttributeInstance(IAttribute a) { attribute = a; base = a.getDefaultValue(); }
    @Override public IAttribute getAttribute() { return attribute; }
    @Override public double getBaseValue() { return base; }
    @Override public void setBaseValue(double v) { base = v; }
    /**
     * The value is the clamped base alone; Minecraft also applies modifiers.
     */
    @Override public double getValue() { return attribute.clampValue(base); }
}
