// Stand-in for Forge: who a server-to-client message goes to.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>("PLAYER", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>("TRACKING_ENTITY", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("TRACKING_ENTITY_AND_SELF", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("SERVER", NetworkDirection.PLAY_TO_SERVER);
    private final String name;
    private final NetworkDirection direction;
    private PacketDistributor(String name, NetworkDirection direction) { this.name = name; this.direction = direction; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input); }
    public PacketTarget noArg() { return new PacketTarget(this, () -> null); }
    public String toString() { return name; }

    /**
     * Unlike Forge's PacketTarget, which sends packets itself through send, this one only records
     * the distributor and input supplier; getTarget calls the supplier anew on each use.
     */
    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;
        PacketTarget(PacketDistributor<?> distributor, Supplier<?> input) { this.distributor = distributor; this.input = input; }
        public PacketDistributor<?> getDistributor() { return distributor; }
        public NetworkDirection getDirection() { return distributor.direction; }
        public Object getTarget() { return input.get(); }
    }
}
