// Stand-in for Minecraft's client: game settings (view mode and key bindings).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;
import org.lwjgl.glfw.GLFW;

public class GameSettings {
    public int field_74320_O;
    public final KeyBinding field_151444_V = new KeyBinding("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    /**
     * Holds only the sprint key, unlike Minecraft's full list.
     */
    public final List<KeyBinding> field_74324_K = new ArrayList<>(List.of(field_151444_V));
    public KeyBinding getKeyBindSprint() { return field_151444_V; }
}
