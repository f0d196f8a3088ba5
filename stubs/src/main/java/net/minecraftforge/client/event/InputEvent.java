// Stand-in for Forge's client: keyboard and mouse input.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        private final int key, scanCode, action, modifiers;
        public KeyInputEvent(int key, int scanCode, int action, int modifiers) { this.key = key; this.scanCode = scanCode; this.action = action; this.modifiers = modifiers; }
        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
    }
    public static class MouseInputEvent extends InputEvent {
        private final int button, action, mods;
        public MouseInputEvent(int button, int action, int mods) { this.button = button; this.action = action; this.mods = mods; }
        public int getButton() { return button; }
        public int getAction() { return action; }
        public int getMods() { return mods; }
    }
    public static class MouseScrollEvent extends InputEvent {
        private final double scrollDelta, mouseX, mouseY;
        private final boolean leftDown, middleDown, rightDown;
        public MouseScrollEvent(double scrollDelta, boolean leftDown, boolean middleDown, boolean rightDown, double mouseX, double mouseY) {
            this.scrollDelta = scrollDelta; this.leftDown = leftDown; this.middleDown = middleDown; this.rightDown = rightDown; this.mouseX = mouseX; this.mouseY = mouseY;
        }
        public double getScrollDelta() { return scrollDelta; }
        public boolean isLeftDown() { return leftDown; }
        public boolean isRightDown() { return rightDown; }
        public boolean isMiddleDown() { return middleDown; }
        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
        @Override public boolean isCancelable() { return true; }
    }
}
