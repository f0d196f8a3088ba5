// Stand-in for Minecraft's client: the player model (cape drawing does nothing).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends BipedModel<T> {
    public final boolean smallArms;
    public final RendererModel field_178736_x = new RendererModel();
    public PlayerModel(float modelSize, boolean smallArms) { super(modelSize); this.smallArms = smallArms; }
    public void func_178728_c(float scale) { field_178736_x.func_78785_a(scale); }
}
