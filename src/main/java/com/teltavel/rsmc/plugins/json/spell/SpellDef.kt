/*
 * Converts a JSON spell into a MagicSpell registered in MagicSpells under its name, and
 * unregisters it by that name. addItem resolves scripts with the spells transformer, builds skill
 * requirements, and fills each absent optional field with a default before construction.
 */
package com.teltavel.rsmc.plugins.json.spell

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.ScriptDef
import com.teltavel.rsmc.plugins.json.common.SkillDef
import com.teltavel.rsmc.plugins.json.common.SoundDataDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.script.transform.ObjectTransformers
import com.teltavel.rsmc.skill.SkillRequirements

class SpellDef(val name: String,
               val description: Array<String>?,
               val spellBookName: String?,
               val globalDelay: Long?,
               val spellDelay: Long?,
               val size: Double?,
               val requirements: Array<SkillDef>?,
               val runes: Array<ItemStackDef>?,
               val projectile: ProjectileDataDef?,
               val sound: SoundDataDef?,
               val icon: String?,
               val colors: Array<WeightedColorDef>?,
               val scripts: Array<ScriptDef>?): PluginDef {
    override fun addItem() {
        val scripts = scripts.resolve(ObjectTransformers.spells)
        // Entries with null skillData are dropped, and a null array gives empty requirements.
        val req = SkillRequirements().also { req -> requirements?.mapNotNull { it.skillData }?.forEach { req.require(it) } }
        // The global delay defaults to 3000, and the spell delay falls back to it. With only
        // globalDelay 5000 set, both delays are 5000; with neither set, both are 3000.
        val global = globalDelay ?: 3000
        // Book name defaults to Standard and size to 2.0. Runes drop stacks with func_190926_b()
        // true, and a missing description or rune list becomes empty. Projectile, sound and icon
        // stay null when absent.
        val spell = MagicSpell(
            name,
            description?.toList() ?: listOf(),
            spellBookName ?: "Standard",
            global,
            spellDelay ?: global,
            size ?: 2.0,
            req,
            runes?.map { it.itemStack }?.filter { !it.func_190926_b() } ?: listOf(),
            projectile?.getProjectile(),
            sound?.sound,
            icon,
            colors.resolve(),
            scripts
        )

        MagicSpells.addItem(name, spell)
    }

    override fun removeItem() {
        MagicSpells.removeItem(name)
    }
}
