// Stand-in for Minecraft's client: the player renderer with its armour, head and cape layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.entity.layers.HeadLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.util.ResourceLocation;

public class PlayerRenderer extends LivingRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    public PlayerRenderer(EntityRendererManager manager) { this(manager, false); }
    public PlayerRenderer(EntityRendererManager manager, boolean smallArms) {
        super(manager, new PlayerModel<>(0f, smallArms), 0.5f);
        func_177094_a(new BipedArmorLayer<>(this, new BipedModel<>(0.5f), new BipedModel<>(1f)));
        func_177094_a(new HeadLayer<>(this));
        // Only armour, head and cape layers here; Minecraft's player renderer also adds held-item,
        // elytra and other layers.
        func_177094_a(new CapeLayer(this));
    }
    @Override public ResourceLocation func_110775_a(AbstractClientPlayerEntity entity) { return entity.func_110306_p(); }
}
