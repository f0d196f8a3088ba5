// Stand-in for Minecraft: IAttribute, a named numeric trait of living entities.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String getName();
    double getDefaultValue();
    double clampValue(double v);
}
