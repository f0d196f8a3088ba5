// Stand-in for Minecraft's client: the vanilla armour layer (draws nothing).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;

public class BipedArmorLayer<T extends LivingEntity, M extends BipedModel<T>, A extends BipedModel<T>> extends LayerRenderer<T, M> {
    protected final A field_177189_c, field_177186_d;
    public BipedArmorLayer(IEntityRenderer<T, M> renderer, A leggings, A armor) { super(renderer); field_177189_c = leggings; field_177186_d = armor; }
    /**
     * Draws nothing; Minecraft's layer renders each worn armour piece.
     */
    @Override public void func_212842_a_(T entity, float a, float b, float c, float d, float e, float f, float g) {}
    @Override public boolean func_177142_b() { return false; }
}
