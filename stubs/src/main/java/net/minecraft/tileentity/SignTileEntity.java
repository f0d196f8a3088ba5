// Stand-in for Minecraft: a sign's tile entity, holding four lines of text.
package net.minecraft.tileentity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class SignTileEntity extends TileEntity {
    public final ITextComponent[] field_145915_a = { new StringTextComponent(""), new StringTextComponent(""), new StringTextComponent(""), new StringTextComponent("") };
    public SignTileEntity() { super(TileEntityType.SIGN); }
    public ITextComponent getText(int line) { return field_145915_a[line]; }
    public void setText(int line, ITextComponent text) { field_145915_a[line] = text; }
    @Override public CompoundNBT write(CompoundNBT c) {
        super.write(c);
        // Lines are saved as plain strings, while Minecraft saves each line as a JSON text
        // component.
        for (int i = 0; i < 4; i++) c.putString("Text" + (i + 1), field_145915_a[i].getString());
        return c;
    }
    @Override public void read(CompoundNBT c) {
        super.read(c);
        for (int i = 0; i < 4; i++) field_145915_a[i] = new StringTextComponent(c.getString("Text" + (i + 1)));
    }
}
