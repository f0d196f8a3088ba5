// Stand-in for Minecraft's client: the vanilla cape layer (draws nothing).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;

public class CapeLayer extends LayerRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    public CapeLayer(IEntityRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> renderer) { super(renderer); }
    /**
     * Draws nothing, where Minecraft's layer renders the player's cape.
     */
    @Override public void func_212842_a_(AbstractClientPlayerEntity entity, float a, float b, float c, float d, float e, float f, float g) {}
    @Override public boolean func_177142_b() { return false; }
}
