// Stand-in for Forge: opens menus on the server and hands the same extra data to the client side; spawn packets.
package net.minecraftforge.fml.network;

import java.util.function.Consumer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkHooks {
    public interface ClientGuiOpener { void open(ContainerType<?> type, int windowId, ITextComponent title, PacketBuffer extraData); }
    public static ClientGuiOpener clientGuiOpener;

    public static IPacket<?> getEntitySpawningPacket(Entity entity) { return new FMLPlayMessages.SpawnEntity(entity); }

    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider) { openGui(player, provider, buf -> {}); }
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider, BlockPos pos) { openGui(player, provider, buf -> buf.func_179255_a(pos)); }
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider provider, Consumer<PacketBuffer> extraDataWriter) {
        if (player.field_70170_p != null && player.field_70170_p.field_72995_K) return;
        if (player.field_71070_bA != player.field_71069_bz) player.closeScreen();
        int windowId = player.getNextWindowId();
        PacketBuffer extra = new PacketBuffer();
        extraDataWriter.accept(extra);
        Container c = provider.createMenu(windowId, player.field_71071_by, player);
        if (c == null) return;
        // Forge also adds the player as a listener on the new container so slot changes sync to
        // the client, but this stub only assigns it.
        player.field_71070_bA = c;
        if (clientGuiOpener != null && SimpleChannel.clientPlayer.get() == player)
            clientGuiOpener.open(c.getType(), windowId, provider.getDisplayName(), new PacketBuffer(extra.toByteArray()));
    }
}
