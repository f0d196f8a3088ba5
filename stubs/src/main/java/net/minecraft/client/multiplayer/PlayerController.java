// Stand-in for Minecraft's client: the client's player controller (a window click acts on the player's open container, and on the server's).
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class PlayerController {
    public ItemStack func_187098_a(int windowId, int slotId, int button, ClickType type, PlayerEntity player) {
        ItemStack result = player.field_71070_bA.func_184996_a(slotId, button, type, player);
        // The click packet: the server applies it to its player's open container of that window id
        ServerPlayerEntity server = SimpleChannel.clientPlayer.get();
        if (server != null && server.field_71070_bA != player.field_71070_bA && server.field_71070_bA.field_75152_c == windowId)
            server.field_71070_bA.func_184996_a(slotId, button, type, server);
        return result;
    }
}
