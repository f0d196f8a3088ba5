// Stand-in for modlauncher's Launcher: the host's start. It holds the class loader the mod reflects on, and its main does the host's part: load the mod, post its setup events, start a server and a client world, log one player in, tick, and run console lines as an operator's commands.
package cpw.mods.modlauncher;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Launcher {
    /**
     * modlauncher's Launcher sets INSTANCE in its constructor when it runs; here one exists as
     * soon as the class loads.
     */
    public static Launcher INSTANCE = new Launcher();
    /**
     * Only the loader of this class; modlauncher's Launcher builds a transforming class loader for
     * the game.
     */
    private final ClassLoader classLoader = Launcher.class.getClassLoader();

    public final Commands commands = new Commands();
    public ServerWorld serverWorld;
    public World clientWorld;
    public ServerPlayerEntity player;
    public ClientPlayerEntity clientPlayer;
    private boolean booted;

    // Boots the mod once per JVM (its registries and objects are global) and returns the running host
    public static synchronized Launcher setup() throws Exception {
        if (INSTANCE.booted) return INSTANCE;
        INSTANCE.boot();
        return INSTANCE;
    }

    private void boot() throws Exception {
        Class.forName("com.teltavel.rsmc.RSMC").getDeclaredConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.TILE_ENTITIES, ForgeRegistries.CONTAINERS,
                ForgeRegistries.ENTITIES, ForgeRegistries.FEATURES, ForgeRegistries.PARTICLE_TYPES))
            modBus.post(register(registry));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        Minecraft mc = Minecraft.func_71410_x();
        modBus.post(new TextureStitchEvent.Pre(new AtlasTexture(AtlasTexture.field_110575_b)));
        modBus.post(new ModelBakeEvent(new HashMap<>(), new ModelLoader()));
        modBus.post(new ColorHandlerEvent.Block(mc.getBlockColors()));
        modBus.post(new ColorHandlerEvent.Item(mc.getItemColors(), mc.getBlockColors()));
        modBus.post(new ParticleFactoryRegisterEvent());

        serverWorld = new ServerWorld(new WorldInfo(0L, "world"), DimensionType.OVERWORLD);
        clientWorld = new World(new WorldInfo(0L, "world"), DimensionType.OVERWORLD, true);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(commands.getDispatcher()));

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        player = new ServerPlayerEntity(serverWorld, profile);
        clientPlayer = new ClientPlayerEntity(clientWorld, profile);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = clientPlayer;
        mc.field_175622_Z = clientPlayer;
        SimpleChannel.clientPlayer = () -> player;
        NetworkHooks.clientGuiOpener = Launcher::openClientGui;
        serverWorld.addEntity(player);
        clientWorld.addEntity(clientPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        booted = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RegistryEvent.Register<?> register(IForgeRegistry registry) {
        return new RegistryEvent.Register(registry.getRegistryName(), registry);
    }

    // The client half of opening a menu: the type's factory builds the container from the same bytes, then its screen opens
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void openClientGui(ContainerType<?> type, int windowId, ITextComponent title, net.minecraft.network.PacketBuffer extra) {
        Minecraft mc = Minecraft.func_71410_x();
        Container container = ((ContainerType) type).create(windowId, mc.field_71439_g.field_71071_by, extra);
        ScreenManager.openScreen((ContainerType) type, mc, container, title);
    }

    // One game tick on both sides
    public void tick() {
        serverWorld.tick();
        clientWorld.tick();
        Minecraft.func_71410_x().field_71452_i.tick();
    }

    // Runs a console line as the logged-in player with operator rights; returns what the command and the player were told
    public List<String> runCommand(String line) {
        int seen = player.messages.size();
        CommandSource source = CommandSource.forEntity(player, 4);
        commands.handleCommand(source, line);
        List<String> told = new java.util.ArrayList<>();
        for (ITextComponent text : source.feedback) told.add(text.getString());
        for (ITextComponent text : player.messages.subList(seen, player.messages.size())) if (!source.feedback.contains(text)) told.add(text.getString());
        return told;
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(serverWorld));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppingEvent());
    }

    /**
     * modlauncher's main passes its arguments into the launch pipeline that builds the game's
     * class loader; this one boots the mod directly and then reads console commands until stop or
     * end of input.
     */
    public static void main(String[] args) throws Exception {
        // the JVM's class path holds the mod, as in a development launch (exec:java loads it in a child loader); plugin Java sources compile against it
        if (Launcher.class.getClassLoader() instanceof java.net.URLClassLoader u) System.setProperty("java.class.path", java.util.Arrays.stream(u.getURLs()).map(url -> url.getPath()).collect(java.util.stream.Collectors.joining(java.io.File.pathSeparator)));
        Launcher host = setup();
        System.out.println("rsmc is running; " + host.player.getName().getString() + " is logged in. Type a command (e.g. /rsmclevel Player mining 10), or stop.");
        Thread ticker = new Thread(() -> {
            while (true) {
                synchronized (host) { host.tick(); }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) continue;
            synchronized (host) { host.runCommand(line.trim()).forEach(System.out::println); }
        }
        synchronized (host) { host.stop(); }
        System.exit(0);
    }
}
