// Stand-in for Forge: a capability key.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;
    public Capability(String name) { this.name = name; }
    public String getName() { return name; }
    public String toString() { return "Capability[" + name + "]"; }
}
