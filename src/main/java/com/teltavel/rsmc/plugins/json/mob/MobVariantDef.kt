/*
 * Builds a MobVariant from a parsed definition and registers it in MobVariants. The key is the
 * given name or, when that is null, the entity id string. removeItem derives the key the same way,
 * so adding and removing stay paired.
 */
package com.teltavel.rsmc.plugins.json.mob

import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.SkillDef
import com.teltavel.rsmc.skill.SkillSet
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries

class MobVariantDef(
    val name: String?,
    val entity: String,
    val weight: Float,
    val skills: Array<SkillDef>,
    val drops: Array<String>?
) : PluginDef {
    /**
     * This is looked up again on every read, so each access creates a new ResourceLocation and
     * queries the entity registry.
     */
    val entityType: EntityType<out LivingEntity>?
        get() = ForgeRegistries.ENTITIES.getValue(ResourceLocation(entity)) as? EntityType<out LivingEntity>

    /**
     * Each read returns a new SkillSet that sets the level of every skill whose skillData is
     * non-null and leaves the others untouched.
     */
    val skillSet: SkillSet
        get() {
            val ret = SkillSet()
            this.skills.forEach { skill ->
                skill.skillData?.let { ret.get(it.skillBase).setCurrentLevel(it.level) }
            }

            return ret
        }

    override fun addItem() {
        val name = name ?: entity
        val type = ForgeRegistries.ENTITIES.getValue(ResourceLocation(entity)) as? EntityType<out LivingEntity>

        // When the entity id yields no type, nothing is registered and no error is raised.
        if (type != null) {
            val variant = MobVariant(name, type, weight, skills, drops)

            MobVariants.addItem(name, variant)
        }
    }

    override fun removeItem() {
        val name = name ?: entity

        MobVariants.removeItem(name)
    }
}
