// Stand-in for Minecraft's client: the model bakery.
package net.minecraft.client.renderer.model;

public class ModelBakery {
}
