// Stand-in for Minecraft's client: the game client singleton (player, world, screen, renderers, colours).
package net.minecraft.client;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.FirstPersonRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.resources.IResourceManager;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;
    public ClientPlayerEntity field_71439_g;
    public World field_71441_e;
    public Entity field_175622_Z;
    public Screen field_71462_r;
    public PlayerController field_71442_b = new PlayerController();
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final IResourceManager resourceManager = new IResourceManager() {};
    public final TextureManager field_71446_o = new TextureManager(resourceManager);
    public final GameRenderer field_71460_t = new GameRenderer();
    public final ParticleManager field_71452_i = new ParticleManager();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors(blockColors);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final FirstPersonRenderer firstPersonRenderer = new FirstPersonRenderer();
    private final EntityRendererManager renderManager = new EntityRendererManager(field_71446_o);
    public final KeyboardListener field_195559_v = new KeyboardListener(this);
    /**
     * These sizes are fixed; Minecraft reads the window's scaled size.
     */
    public int scaledWidth = 427, scaledHeight = 240;

    /**
     * The instance is built lazily on the first call, whereas Minecraft's instance is set once
     * when the client starts.
     */
    public static synchronized Minecraft func_71410_x() { if (instance == null) instance = new Minecraft(); return instance; }
    public static Minecraft getInstance() { return func_71410_x(); }
    public GameSettings getGameSettings() { return field_71474_y; }
    public ItemColors getItemColors() { return itemColors; }
    public BlockColors getBlockColors() { return blockColors; }
    public ItemRenderer func_175599_af() { return itemRenderer; }
    public FirstPersonRenderer func_175597_ag() { return firstPersonRenderer; }
    public EntityRendererManager func_175598_ae() { return renderManager; }
    /**
     * Minecraft also posts Forge's open-screen event and, for null, may show the main menu or the
     * death screen; here null just clears the screen.
     */
    public void func_147108_a(Screen screen) {
        if (field_71462_r != null) field_71462_r.removed();
        field_71462_r = screen;
        if (screen != null) screen.init(this, scaledWidth, scaledHeight);
    }
    public void displayGuiScreen(Screen screen) { func_147108_a(screen); }
}
