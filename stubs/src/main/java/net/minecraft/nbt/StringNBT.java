// Stand-in for Minecraft: a string tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringNBT implements INBT {
    private final String s;
    public StringNBT(String s) { this.s = s; }
    public byte getId() { return 8; }
    public INBT copy() { return this; }
    public String getString() { return s; }
    public String func_150285_a_() { return s; }
    public void write(DataOutput o) throws IOException { o.writeUTF(s); }
    public boolean equals(Object o) { return o instanceof StringNBT t && t.s.equals(s); }
    public int hashCode() { return s.hashCode(); }
    public String toString() { return quote(s); }
    /**
     * This always uses double quotes, while Minecraft switches to single quotes when the text
     * holds a double quote.
     */
    static String quote(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
