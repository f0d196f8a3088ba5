// Stand-in for brigadier: the root of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, null); }
    public String getName() { return ""; }
    public Object parse(StringReader reader) { return null; }
}
