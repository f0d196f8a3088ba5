// Stand-in for Minecraft: IProperty, a named block state property with a finite set of values.
package net.minecraft.state;

import java.util.Collection;

public interface IProperty<T extends Comparable<T>> {
    String getName();
    Collection<T> getAllowedValues();
    Class<T> getValueClass();
    default String func_177701_a() { return getName(); }
    default Collection<T> func_177700_c() { return getAllowedValues(); }
}
