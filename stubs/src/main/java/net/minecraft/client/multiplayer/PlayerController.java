// Stand-in for Minecraft's client: the client's player controller (a window click acts on the player's open container).
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ItemStack;

public class PlayerController {
    public ItemStack func_187098_a(int windowId, int slotId, int button, ClickType type, PlayerEntity player) {
        return player.field_71070_bA.func_184996_a(slotId, button, type, player);
    }
}
