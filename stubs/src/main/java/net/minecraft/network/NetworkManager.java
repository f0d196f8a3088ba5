// Stand-in for Minecraft: NetworkManager, one end of a connection (here a loopback that keeps what was sent).
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
    public final List<IPacket<?>> sentPackets = new ArrayList<>();
    public void sendPacket(IPacket<?> packet) { sentPackets.add(packet); }
}
