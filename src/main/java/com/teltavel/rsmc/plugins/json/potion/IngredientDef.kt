/*
 * Turns a JSON herblore ingredient into a PotionIngredient registered in Ingredients under its
 * item, and removes it by that item. If the item id, colour string or effect name does not
 * resolve, addItem returns without registering anything.
 */
package com.teltavel.rsmc.plugins.json.potion

import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.SkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import java.awt.Color
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

class IngredientDef(val item: String,
                    val color: String,
                    val effect: String,
                    val requirements: Array<SkillDef>?): PluginDef {
    override fun addItem() {
        val item = ForgeRegistries.ITEMS.getValue(ResourceLocation(item)) ?: return
        // Color.decode accepts decimal, 0x or # hex and leading-zero octal strings, and any parse
        // failure skips registration. .rgb carries an alpha of 255, so "#FF0000" becomes
        // 0xFFFF0000 (-65536).
        val color = try {
            Color.decode(color).rgb
        } catch (e: Exception) {
            return
        }

        val effect = PotionEffects.getItem(effect) ?: return
        // Entries whose skillData is null are dropped, and a null array leaves the requirements
        // empty.
        val req = SkillRequirements().also { req -> requirements?.mapNotNull { it.skillData }?.forEach { req.require(it) } }

        val ingredient = PotionIngredient(item, color, req, effect)
        Ingredients.addItem(item, ingredient)
    }

    override fun removeItem() {
        // Only the item lookup is repeated, so removal still works when the colour or effect no
        // longer resolves.
        val item = ForgeRegistries.ITEMS.getValue(ResourceLocation(item)) ?: return
        Ingredients.removeItem(item)
    }
}
