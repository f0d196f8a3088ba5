// Stand-in for Forge's client: the in-game overlay (HUD) is drawn, element by element.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL, HELMET, PORTAL, CROSSHAIRS, BOSSHEALTH, BOSSINFO, ARMOR, HEALTH, FOOD, AIR, HOTBAR, EXPERIENCE, TEXT, HEALTHMOUNT, JUMPBAR, CHAT, PLAYER_LIST, DEBUG, POTION_ICONS, SUBTITLES, FPS_GRAPH, VIGNETTE }
    private final float partialTicks;
    private final ElementType type;
    public RenderGameOverlayEvent(float partialTicks, ElementType type) { this.partialTicks = partialTicks; this.type = type; }
    public float getPartialTicks() { return partialTicks; }
    public ElementType getType() { return type; }
    public static class Pre extends RenderGameOverlayEvent {
        public Pre(float partialTicks, ElementType type) { super(partialTicks, type); }
        @Override public boolean isCancelable() { return true; }
    }
    public static class Post extends RenderGameOverlayEvent {
        public Post(float partialTicks, ElementType type) { super(partialTicks, type); }
    }
    /**
     * Text extends the base event directly here, whereas in Forge it extends Pre, so a listener
     * for Pre does not receive Text events in this stub.
     */
    public static class Text extends RenderGameOverlayEvent {
        private final ArrayList<String> left = new ArrayList<>(), right = new ArrayList<>();
        public Text(float partialTicks) { super(partialTicks, ElementType.TEXT); }
        public ArrayList<String> getLeft() { return left; }
        public ArrayList<String> getRight() { return right; }
        @Override public boolean isCancelable() { return true; }
    }
}
