/*
 * A plugin-loaded mob variant: an entity type, a pick weight, skill definitions and optional drop
 * table names, which joins MobVariants when its plugin adds it and leaves when removed.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.plugins.json.common.SkillDef
import com.teltavel.rsmc.skill.SkillSet
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity

class MobVariant(val name: String,
                 val entityType: EntityType<out LivingEntity>,
                 val weight: Float,
                 val skills: Array<SkillDef>,
                 val drops: Array<String>?) : PluginObject {

    /**
     * Builds a fresh SkillSet; defs with null skillData are skipped, and a later def for the same
     * skill base sets that level after an earlier one.
     */
    fun getSkillSet(): SkillSet {
        val ret = SkillSet()
        this.skills.forEach {
            it.skillData?.let { data ->
                ret[data.skillBase].setCurrentLevel(data.level)
            }
        }
        return ret
    }

    override fun onAdded() {
        MobVariants.addVariant(this)
    }

    override fun onRemoved() = MobVariants.removeVariant(this)

}
