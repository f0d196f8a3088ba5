// Stand-in for Minecraft: EnumProperty, a block state property over enum values.
package net.minecraft.state;

import java.util.Arrays;
import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(String name, Class<T> cls, List<T> values) { super(name, cls, values); }
    /**
     * Values are not checked for clashing names, while Minecraft rejects two constants with the
     * same name.
     */
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> cls) { return new EnumProperty<>(name, cls, Arrays.asList(cls.getEnumConstants())); }
    @SafeVarargs public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> cls, T... values) { return new EnumProperty<>(name, cls, Arrays.asList(values)); }
}
