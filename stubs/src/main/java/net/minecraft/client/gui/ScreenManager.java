// Stand-in for Minecraft's client: screen factories by container type, and opening a container's screen.
package net.minecraft.client.gui;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new HashMap<>();

    public interface IScreenFactory<T extends Container, U extends Screen & IHasContainer<T>> {
        U create(T container, PlayerInventory inv, ITextComponent title);
    }

    public static <M extends Container, U extends Screen & IHasContainer<M>> void func_216911_a(ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        if (FACTORIES.put(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }
    public static <M extends Container, U extends Screen & IHasContainer<M>> void registerFactory(ContainerType<? extends M> type, IScreenFactory<M, U> factory) { func_216911_a(type, factory); }

    @SuppressWarnings("unchecked")
    public static <T extends Container> IScreenFactory<T, ?> getFactory(ContainerType<T> type) { return (IScreenFactory<T, ?>) FACTORIES.get(type); }

    // Shows the screen registered for the container's type on the client; null when the type has no factory.
    public static <T extends Container> Screen openScreen(ContainerType<T> type, Minecraft mc, T container, ITextComponent title) {
        IScreenFactory<T, ?> factory = getFactory(type);
        // No factory gives null here without a log line, whereas Minecraft logs a warning in that
        // case.
        if (factory == null) return null;
        Screen screen = factory.create(container, mc.field_71439_g.field_71071_by, title);
        mc.field_71439_g.field_71070_bA = container;
        mc.func_147108_a(screen);
        return screen;
    }
}
