// Stand-in for Forge: a loopback message channel; a message sent to the other side is encoded, decoded and handled there.
package net.minecraftforge.fml.network.simple;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    public static Supplier<ServerPlayerEntity> clientPlayer = () -> null;
    public static final Deque<Object> SENT = new ArrayDeque<>();
    private record Codec<M>(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    private final ResourceLocation name;
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Codec<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }
    public ResourceLocation getName() { return name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255 || byIndex.containsKey(index)) throw new IllegalArgumentException("Bad or duplicate message index " + index + " on " + name);
        Codec<M> c = new Codec<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, c);
        byClass.put(messageType, c);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) { sendToServer(message); return; }
        record(message);
        ServerPlayerEntity client = clientPlayer.get();
        if (client == null) return;
        PacketDistributor<?> d = target.getDistributor();
        // Only one client exists in this stub, so a message for any other player is dropped, and
        // one sent to an entity's trackers skips the client when the client is that entity.
        if (d == PacketDistributor.PLAYER && target.getTarget() != client) return;
        if (d == PacketDistributor.TRACKING_ENTITY && target.getTarget() == client) return;
        // Delivery happens at once on the calling thread, through encode and decode, while Forge
        // sends over the connection and handles the message later on the network thread.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M message) { record(message); deliver(message, NetworkDirection.PLAY_TO_SERVER, clientPlayer.get()); }

    public <M> void sendTo(M message, NetworkManager manager, NetworkDirection direction) {
        if (direction == NetworkDirection.PLAY_TO_SERVER || direction == NetworkDirection.LOGIN_TO_SERVER) { sendToServer(message); return; }
        record(message);
        if (clientPlayer.get() != null) deliver(message, direction, null);
    }

    private static void record(Object message) { synchronized (SENT) { SENT.addLast(message); if (SENT.size() > 64) SENT.removeFirst(); } }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayerEntity sender) {
        Codec<M> out = null;
        for (Class<?> c = message.getClass(); c != null && out == null; c = c.getSuperclass()) out = (Codec<M>) byClass.get(c);
        if (out == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        PacketBuffer buf = new PacketBuffer();
        buf.writeByte(out.index());
        out.encoder().accept(message, buf);
        PacketBuffer in = new PacketBuffer(buf.toByteArray());
        Codec<Object> codec = (Codec<Object>) byIndex.get((int) in.readUnsignedByte());
        Object decoded = codec.decoder().apply(in);
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        codec.handler().accept(decoded, () -> ctx);
    }
}
