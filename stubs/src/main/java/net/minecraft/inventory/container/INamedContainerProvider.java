// Stand-in for Minecraft: INamedContainerProvider, something that opens a named container (either name of the title reaches an override).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public interface INamedContainerProvider {
    ThreadLocal<Boolean> NAME_GUARD = ThreadLocal.withInitial(() -> false);
    Container createMenu(int windowId, PlayerInventory inventory, PlayerEntity player);
    default ITextComponent getDisplayName() { if (NAME_GUARD.get()) return new StringTextComponent(""); NAME_GUARD.set(true); try { return func_145748_c_(); } finally { NAME_GUARD.set(false); } }
    default ITextComponent func_145748_c_() { if (NAME_GUARD.get()) return new StringTextComponent(""); NAME_GUARD.set(true); try { return getDisplayName(); } finally { NAME_GUARD.set(false); } }
}
