// Stand-in for Minecraft's client: a key event reaches the open screen or the key bindings, then Forge's key input event.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardListener {
    private final Minecraft mc;
    public KeyboardListener(Minecraft mc) { this.mc = mc; }
    // action: 0 release, 1 press, 2 repeat (GLFW)
    public void func_197961_a(long window, int key, int scanCode, int action, int modifiers) {
        InputMappings.setKeyDown(key, action != 0);
        if (mc.field_71462_r != null) {
            if (action != 0) mc.field_71462_r.keyPressed(key, scanCode, modifiers);
        } else {
            InputMappings.Input input = InputMappings.func_197954_a(key, scanCode);
            KeyBinding.func_197981_a(input, action != 0);
            if (action == 1) KeyBinding.func_197980_a(input);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(key, scanCode, action, modifiers));
    }
}
