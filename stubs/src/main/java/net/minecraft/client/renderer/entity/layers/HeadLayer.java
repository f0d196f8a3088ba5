// Stand-in for Minecraft's client: the vanilla head-item layer (draws nothing).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.IHasHead;
import net.minecraft.entity.LivingEntity;

public class HeadLayer<T extends LivingEntity, M extends EntityModel<T> & IHasHead> extends LayerRenderer<T, M> {
    public HeadLayer(IEntityRenderer<T, M> renderer) { super(renderer); }
    /**
     * Draws nothing; Minecraft's layer renders a worn head item or skull.
     */
    @Override public void func_212842_a_(T entity, float a, float b, float c, float d, float e, float f, float g) {}
    @Override public boolean func_177142_b() { return false; }
}
