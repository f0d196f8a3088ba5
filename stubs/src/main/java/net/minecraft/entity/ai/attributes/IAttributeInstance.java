// Stand-in for Minecraft: IAttributeInstance, an entity's value of one attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    IAttribute getAttribute();
    double getBaseValue();
    void setBaseValue(double v);
    double getValue();
}
