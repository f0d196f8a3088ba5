// Stand-in for Minecraft's client: entity renderers by class, the player renderers by skin, and the view angles.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;

public class EntityRendererManager {
    private final Map<Class<? extends Entity>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, PlayerRenderer> skinMap = new HashMap<>();
    private final PlayerRenderer playerRenderer;
    public final TextureManager field_78724_e;
    public float field_78735_i, field_78732_j;

    /**
     * Registers no entity renderers; Minecraft's constructor registers one for each vanilla entity
     * type.
     */
    public EntityRendererManager(TextureManager textureManager) {
        field_78724_e = textureManager;
        playerRenderer = new PlayerRenderer(this);
        skinMap.put("default", playerRenderer);
        skinMap.put("slim", new PlayerRenderer(this, true));
    }
    public Map<String, PlayerRenderer> getSkinMap() { return skinMap; }
    public <T extends Entity> void register(Class<T> type, EntityRenderer<? super T> renderer) { renderers.put(type, renderer); }
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        if (entity instanceof net.minecraft.client.entity.player.AbstractClientPlayerEntity p) return (EntityRenderer<? super T>) skinMap.getOrDefault(p.func_175154_l(), playerRenderer);
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) { EntityRenderer<?> r = renderers.get(c); if (r != null) return (EntityRenderer<? super T>) r; }
        return null;
    }
    public EntityRenderer<? super Entity> getRenderer(Entity entity) { return func_78713_a(entity); }
}
