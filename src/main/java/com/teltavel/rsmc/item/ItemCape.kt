/*
 * Builds the render layers for a cape: a base texture tinted by item color index 0 and, when it
 * differs, a trim texture tinted by index 1. Each packed RGB int is split into 0 to 1 floats with
 * alpha fixed at 1. The cape also reports baseItem as its decoration base.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.Quadruple
import kotlin.Pair
import net.minecraft.client.Minecraft
import net.minecraft.entity.LivingEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation

class ItemCape(properties: Properties,
               private val baseItem: Item,
               private val baseLayer: ResourceLocation,
               private val trimTexture: ResourceLocation): Item(properties), CapeProvider, DecoratableItem {
    override fun getLayers(entity: LivingEntity, stack: ItemStack): List<Pair<ResourceLocation, Quadruple<Float>>> {
        val ret = arrayListOf<Pair<ResourceLocation, Quadruple<Float>>>()
        val itemColors = Minecraft.func_71410_x().itemColors

        val baseColor = itemColors.func_186728_a(stack, 0)
        // For example, 0xFF8000 unpacks to (1.0, about 0.502, 0.0, 1).
        val baseColorQuad = Quadruple(
            ((baseColor shr 16) and 0xFF) / 255f,
            ((baseColor shr 8) and 0xFF) / 255f,
            (baseColor and 0xFF) / 255f,
            1f)
        ret.add(baseLayer to baseColorQuad)

        val trimColor = itemColors.func_186728_a(stack, 1)
        // When both colors match, the trim layer is left out and the list holds only the base
        // layer.
        if(trimColor == baseColor) return ret
        val trimColorQuad = Quadruple(
            ((trimColor shr 16) and 0xFF) / 255f,
            ((trimColor shr 8) and 0xFF) / 255f,
            (trimColor and 0xFF) / 255f,
            1f)
        ret.add(trimTexture to trimColorQuad)
        return ret
    }

    override fun getBaseItem(stack: ItemStack) = baseItem
}
