// Stand-in for datafixerupper: a value in some serialized form, handed to config factories.
package com.mojang.datafixers;

public class Dynamic<T> {
    private final Object ops;
    private final T value;
    public Dynamic(Object ops, T value) { this.ops = ops; this.value = value; }
    public Object getOps() { return ops; }
    public T getValue() { return value; }
}
