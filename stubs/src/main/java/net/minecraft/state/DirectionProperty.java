// Stand-in for Minecraft: DirectionProperty, a block state property over directions.
package net.minecraft.state;

import java.util.Arrays;
import java.util.List;
import net.minecraft.util.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, List<Direction> values) { super(name, Direction.class, values); }
    /**
     * Here no directions means all six; Minecraft's rejects that.
     */
    public static DirectionProperty create(String name, Direction... values) { return new DirectionProperty(name, values.length == 0 ? Arrays.asList(Direction.values()) : Arrays.asList(values)); }
}
