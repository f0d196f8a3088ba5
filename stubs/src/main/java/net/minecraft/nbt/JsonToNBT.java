// Stand-in for Minecraft: parses SNBT text ({key:1b,list:[...],s:"x"}) into tags.
package net.minecraft.nbt;

public class JsonToNBT {
    private final String s;
    private int p;
    private JsonToNBT(String s) { this.s = s; }
    public static CompoundNBT getTagFromJson(String s) {
        JsonToNBT r = new JsonToNBT(s);
        INBT t = r.value();
        r.ws();
        // Malformed input throws IllegalArgumentException here, while Minecraft's parser throws
        // CommandSyntaxException.
        if (!(t instanceof CompoundNBT c) || r.p != s.length()) throw r.err("Expected a single compound");
        return c;
    }
    public static CompoundNBT func_180713_a(String s) { return getTagFromJson(s); }
    private IllegalArgumentException err(String m) { return new IllegalArgumentException(m + " at: " + s.substring(0, Math.min(p, s.length())) + "<--[HERE]"); }
    private void ws() { while (p < s.length() && Character.isWhitespace(s.charAt(p))) p++; }
    private boolean peek(char c) { ws(); return p < s.length() && s.charAt(p) == c; }
    private void expect(char c) { if (!peek(c)) throw err("Expected '" + c + "'"); p++; }
    private INBT value() {
        ws();
        if (peek('{')) {
            p++; CompoundNBT c = new CompoundNBT();
            while (!peek('}')) { String k = string(); expect(':'); c.put(k, value()); if (!peek(',')) break; p++; }
            expect('}'); return c;
        }
        if (peek('[')) {
            p++; ListNBT l = new ListNBT();
            // Typed arrays such as [I;1,2] throw here, while Minecraft parses them into byte, int
            // and long array tags.
            if (p + 1 < s.length() && s.charAt(p + 1) == ';' && "BIL".indexOf(s.charAt(p)) >= 0) throw err("Typed arrays are not supported");
            while (!peek(']')) { l.add(value()); if (!peek(',')) break; p++; }
            expect(']'); return l;
        }
        if (peek('"') || peek('\'')) return new StringNBT(string());
        String w = string();
        return prim(w);
    }
    private String string() {
        ws();
        if (p >= s.length()) throw err("Expected a value");
        char q = s.charAt(p);
        StringBuilder b = new StringBuilder();
        if (q == '"' || q == '\'') {
            for (p++; p < s.length() && s.charAt(p) != q; p++) { if (s.charAt(p) == '\\') p++; b.append(s.charAt(p)); }
            expect(q); return b.toString();
        }
        while (p < s.length() && (Character.isLetterOrDigit(s.charAt(p)) || "._+-".indexOf(s.charAt(p)) >= 0)) b.append(s.charAt(p++));
        if (b.length() == 0) throw err("Expected a key or value");
        return b.toString();
    }
    private static INBT prim(String w) {
        try {
            char c = Character.toLowerCase(w.charAt(w.length() - 1));
            String n = w.substring(0, w.length() - 1);
            if (w.matches("[-+]?\\d+[bBsSlL]")) return c == 'b' ? new ByteNBT(Byte.parseByte(n)) : c == 's' ? new ShortNBT(Short.parseShort(n)) : new LongNBT(Long.parseLong(n));
            if (w.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fFdD]")) return c == 'f' ? new FloatNBT(Float.parseFloat(n)) : new DoubleNBT(Double.parseDouble(n));
            if (w.matches("[-+]?\\d+")) return new IntNBT(Integer.parseInt(w));
            if (w.matches("[-+]?(\\d+\\.\\d*|\\.\\d+|\\d+[eE][-+]?\\d+)([eE][-+]?\\d+)?")) return new DoubleNBT(Double.parseDouble(w));
        } catch (NumberFormatException ignored) { }
        if (w.equalsIgnoreCase("true")) return new ByteNBT((byte) 1);
        if (w.equalsIgnoreCase("false")) return new ByteNBT((byte) 0);
        return new StringNBT(w);
    }
}
