// Stand-in for Minecraft: ContainerType, a registered kind of container with its client-side factory.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {
    public interface IFactory<T extends Container> { T create(int windowId, PlayerInventory inventory); }
    private final IFactory<T> factory;
    public ContainerType(IFactory<T> factory) { this.factory = factory; }
    public T create(int windowId, PlayerInventory inventory) { return factory.create(windowId, inventory); }
    public T create(int windowId, PlayerInventory inventory, PacketBuffer extraData) { return factory instanceof IContainerFactory<T> f ? f.create(windowId, inventory, extraData) : factory.create(windowId, inventory); }
}
