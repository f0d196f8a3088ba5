// Stand-in for Minecraft: IntegerProperty, an int range block state property.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    /**
     * Minecraft throws for min below 0 or max not above min; this stub does not.
     */
    protected IntegerProperty(String name, int min, int max) { super(name, Integer.class, range(min, max)); }
    private static List<Integer> range(int min, int max) { List<Integer> l = new ArrayList<>(); for (int i = min; i <= max; i++) l.add(i); return l; }
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
}
